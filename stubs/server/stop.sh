#!/bin/sh
# Stops the node server started by start.sh, then PostgreSQL.
DIR=$(cd "$(dirname "$0")" && pwd)
RUN=${SOLROTRA_RUN:-/tmp/solrotra-server}
if [ -f "$RUN/server.pid" ]; then
  PID=$(cat "$RUN/server.pid")
  if kill -0 "$PID" 2>/dev/null; then
    kill "$PID"
    i=0
    while kill -0 "$PID" 2>/dev/null && [ $i -lt 20 ]; do sleep 0.25; i=$((i + 1)); done
  fi
  rm -f "$RUN/server.pid"
fi
"$DIR/pg.sh" stop
