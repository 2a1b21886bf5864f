#!/usr/bin/env bash
# Starts the stand-in server's console (see README) on run/ at the repository root:
#   stubs/start.sh 5        MythicMobs 5 + HolographicDisplays 3
#   stubs/start.sh 4        MythicMobs 4 + HolographicDisplays 2
#   stubs/start.sh 5 nohd   (or 4 nohd) without HolographicDisplays
# Console lines are read from stdin (EOF stops the server); type "help" for the list.
set -euo pipefail
cd "$(dirname "$0")/.."

usage() { echo "usage: stubs/start.sh 4|5 [nohd]" >&2; exit 2; }
case "${1:-}" in
  5) MM=mythicmobs5; HD=holographicdisplays3; OLD="mythicmobs4 holographicdisplays2" ;;
  4) MM=mythicmobs4; HD=holographicdisplays2; OLD="mythicmobs5 holographicdisplays3" ;;
  *) usage ;;
esac
case "${2:-}" in
  "") ;;
  nohd) OLD="$OLD $HD"; HD= ;;
  *) usage ;;
esac

PLUGIN=mythicmobsspawnergui/target/mythicmobsspawnergui-1.0.jar
stub() { echo "stubs/$1/target/$1-1.0.jar"; }
NEED="$(stub bukkit) $(stub "$MM") ${HD:+$(stub "$HD")} $PLUGIN"

missing() { for j in $NEED; do [ -f "$j" ] || return 0; done; [ -d stubs/bukkit/target/lib ] || return 0; return 1; }
if missing; then
  echo "Building (mvn -q -DskipTests install)..." >&2
  if ! mvn -q -DskipTests install >&2; then
    echo "Full build failed; building the stand-ins alone." >&2
    mvn -q -DskipTests install -pl stubs/bukkit,stubs/mythicmobs4,stubs/mythicmobs5,stubs/holographicdisplays2,stubs/holographicdisplays3 >&2
  fi
fi

mkdir -p run/plugins
for m in $OLD; do rm -f "run/plugins/$m-1.0.jar"; done
for j in $NEED; do
  case "$j" in
    "$(stub bukkit)") ;;
    *) if [ -f "$j" ]; then cp -f "$j" run/plugins/; else echo "Missing $j: not loaded." >&2; fi ;;
  esac
done
if [ ! -d run/plugins/MythicMobs/Mobs ]; then
  mkdir -p run/plugins/MythicMobs/Mobs
  cp stubs/sample-mobs.yml run/plugins/MythicMobs/Mobs/sample.yml
fi
mkdir -p run/plugins/bStats
printf 'enabled: false\n' > run/plugins/bStats/config.yml

exec java -cp "$(stub bukkit):stubs/bukkit/target/lib/*" standin.server.Console run
