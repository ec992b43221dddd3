#!/usr/bin/env bash
# Installs what the build needs from Debian when it is missing (.ci/run and tools/start.sh call it).
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v gcc >/dev/null || need+=(gcc)
command -v g++ >/dev/null || need+=(g++)
# OpenCV for the host (Java classes, JNI library, headers): the fingerprint parts and their native stand-ins
[ -f /usr/share/java/opencv.jar ] || need+=(libopencv-java)
ls /usr/lib/jni/libopencv_java*.so >/dev/null 2>&1 || need+=(libopencv406-jni)
[ -d /usr/include/opencv4 ] || need+=(libopencv-dev)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
