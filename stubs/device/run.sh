#!/usr/bin/env bash
# Starts the backend replacement (stubs/server) on a free port of this machine, then the app on the
# device stand-in (stubs/device/device/Device.java), pointed at it through the server setting.
# Commands are read from standard input, one a line.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B -DskipTests test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/device-classpath.txt -Dmdep.includeScope=test </dev/null >&2
CP="target/test-classes:target/classes:$(cat target/device-classpath.txt)"
PORT=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
java -cp "$CP" server.BackendServer "$PORT" >&2 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
# --add-opens: Robolectric's native image decoding (decodeFile) reads java.io.FileDescriptor.fd
java -Drobolectric.usePreinstrumentedJars=false -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drwxs.server.url="http://127.0.0.1:$PORT/" \
  -cp "$CP" device.Device
