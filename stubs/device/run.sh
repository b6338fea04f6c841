#!/usr/bin/env bash
# Starts the app on the device stand-in (stubs/device/device/Device.java) and passes it the
# commands typed on standard input, one a line.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B -DskipTests test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/device-classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/device-classpath.txt)" device.Device
