#!/usr/bin/env bash
# The program's start: builds the app and runs it in Robolectric (src/test/.../demo/start/DemoStart.kt) with the
# stand-in servers of stubs/servers, printing the screen, then each step of the steps file and the screen after it.
#   tools/start.sh [steps-file [maven args]]   (no file: steps from standard input unless it is a terminal)
# Settings, as maven args: -Dstart.user=... -Dstart.password=... (the auth stand-in's user), -Dstart.offline=true,
# -Dstart.minimumAppVersion=2.0.0 (the API answers 426), -Dstart.http=true (HTTP log), -Dstart.full=true (ui-test's
# full semantics dump), -Dstart.activity=<class> (another Activity).
# PNGs of the screens go to target/start/ where Robolectric's native graphics run (x86_64 Linux).
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-}"
if [ -z "$steps" ] && [ ! -t 0 ]; then
  # surefire's forked JVM has no standard input: hand the steps over in a file
  steps="$(mktemp)"
  trap 'rm -f "$steps"' EXIT
  cat > "$steps"
fi
[ -z "$steps" ] || steps="$(realpath "$steps")"
case "$(uname -sm)" in
  "Linux x86_64") graphics=NATIVE ;;
  *) graphics=LEGACY ;;
esac
tools/needs.sh
MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -B -ntp -q test -Dtest=DemoStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.steps="$steps" -Drobolectric.graphicsMode="$graphics" "${@:2}"
