#!/bin/bash
# Installs what the build needs (Debian's aapt and framework resources, PostgreSQL with PostGIS), starts the
# servers the app talks to (stubs/server), builds the app with Maven and runs its tests under Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
for p in aapt android-framework-res postgresql postgresql-15-postgis-3 maven; do
  dpkg -s "$p" >/dev/null 2>&1 || need+=("$p")
done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}"
fi
# a server that is already running (e.g. the start command's) is used and left running
if ! curl -fs http://127.0.0.1:1337/parse/health >/dev/null 2>&1; then
  bash stubs/server/start.sh
  trap 'bash stubs/server/stop.sh || true' EXIT
fi
# the seed data (stubs/server/seed.json; loading it again updates the same rows)
node stubs/server/seed.js
mvn -B --no-transfer-progress test "$@"
