#!/bin/sh
# Starts the local servers: PostgreSQL (pg.sh), then node index.js in the background on port
# $SOLROTRA_PORT (default 1337) with parse-server at /parse and the app's REST routes. Installs the
# npm packages first when node_modules is missing. Waits until /parse/health answers and writes the
# node process id to $SOLROTRA_RUN/server.pid (default /tmp/solrotra-server), the log beside it.
set -e
DIR=$(cd "$(dirname "$0")" && pwd)
RUN=${SOLROTRA_RUN:-/tmp/solrotra-server}
PORT=${SOLROTRA_PORT:-1337}
mkdir -p "$RUN"

"$DIR/pg.sh" start >/dev/null

if [ ! -d "$DIR/node_modules/parse-server" ]; then
  (cd "$DIR" && npm ci --no-audit --no-fund >"$RUN/npm.log" 2>&1) || { cat "$RUN/npm.log" >&2; exit 1; }
fi

if [ -f "$RUN/server.pid" ] && kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null; then
  echo "server already running (pid $(cat "$RUN/server.pid"))"
  exit 0
fi

cd "$DIR"
nohup node index.js >"$RUN/server.log" 2>&1 &
echo $! >"$RUN/server.pid"

i=0
until curl -fs "http://127.0.0.1:$PORT/parse/health" >/dev/null 2>&1; do
  i=$((i + 1))
  if [ $i -gt 120 ] || ! kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null; then
    echo "server did not start; log: $RUN/server.log" >&2
    tail -20 "$RUN/server.log" >&2
    exit 1
  fi
  sleep 0.5
done
echo "server on http://127.0.0.1:$PORT (pid $(cat "$RUN/server.pid"), log $RUN/server.log)"
