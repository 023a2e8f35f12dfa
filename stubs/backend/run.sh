#!/usr/bin/env bash
# Stand-in for the app's servers: builds stubs/backend and runs it in the foreground (append & to run it in the background).
# Port: first argument or BACKEND_PORT (default 8089); HTTPS port: second argument or BACKEND_TLS_PORT (default 8443).
set -euo pipefail
dir=$(cd "$(dirname "$0")" && pwd)
mvn -q -B -f "$dir/pom.xml" package
export BACKEND_HOME="$dir"
exec java -cp "$dir/target/classes:$dir/target/lib/*" standin.Main "$@"
