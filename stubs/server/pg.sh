#!/bin/sh
# PostgreSQL 15 (+ PostGIS) for the local Parse server: a private cluster in $SOLROTRA_PGDATA
# (default /tmp/solrotra-pg), listening on 127.0.0.1:$SOLROTRA_PGPORT (default 54329), with the
# database "solrotra". Usage: pg.sh start|stop|status
set -e
PGBIN=${PGBIN:-/usr/lib/postgresql/15/bin}
PGDATA=${SOLROTRA_PGDATA:-/tmp/solrotra-pg}
PGPORT=${SOLROTRA_PGPORT:-54329}
DB=solrotra

# The cluster belongs to the postgres user when this runs as root, else to the caller.
if [ "$(id -u)" = 0 ]; then
  AS="runuser -u postgres --"
else
  AS=""
fi

case "$1" in
  start)
    if [ ! -f "$PGDATA/PG_VERSION" ]; then
      mkdir -p "$PGDATA"
      [ -n "$AS" ] && chown postgres "$PGDATA"
      $AS "$PGBIN/initdb" -D "$PGDATA" -U postgres -A trust -E UTF8 --locale=C.UTF-8 >/dev/null
    fi
    if ! $AS "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
      $AS "$PGBIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -w \
        -o "-c listen_addresses=127.0.0.1 -p $PGPORT -k $PGDATA" start >/dev/null
    fi
    if ! $AS "$PGBIN/psql" -h 127.0.0.1 -p "$PGPORT" -U postgres -tAc \
        "SELECT 1 FROM pg_database WHERE datname='$DB'" postgres | grep -q 1; then
      $AS "$PGBIN/createdb" -h 127.0.0.1 -p "$PGPORT" -U postgres "$DB"
    fi
    PGOPTIONS="-c client_min_messages=warning" $AS "$PGBIN/psql" -h 127.0.0.1 -p "$PGPORT" -U postgres -qc \
      "CREATE EXTENSION IF NOT EXISTS postgis;" "$DB" >/dev/null
    echo "postgres://postgres@127.0.0.1:$PGPORT/$DB"
    ;;
  stop)
    if [ -f "$PGDATA/PG_VERSION" ]; then
      $AS "$PGBIN/pg_ctl" -D "$PGDATA" -m fast stop >/dev/null 2>&1 || true
    fi
    ;;
  status)
    $AS "$PGBIN/pg_ctl" -D "$PGDATA" status
    ;;
  *)
    echo "usage: $0 start|stop|status" >&2
    exit 2
    ;;
esac
