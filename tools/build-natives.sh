#!/usr/bin/env bash
# Runs in generate-sources: builds each stand-in native library stubs/native/<name>/ (C or C++ JNI sources)
# into target/native/lib<name>.so with the machine's gcc/g++. An optional file `flags` in the folder holds
# extra compiler and linker arguments (a line such as `$(pkg-config --cflags --libs opencv4)` is expanded).
set -euo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
OUT=$B/target/native
mkdir -p $OUT
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for d in $B/stubs/native/*/; do
  [ -d "$d" ] || continue
  name=$(basename "$d")
  srcs=$(ls "$d" | grep -E '\.(c|cpp)$' | sed "s|^|$d|")
  [ -n "$srcs" ] || continue
  cc=gcc; if ls "$d" | grep -q '\.cpp$'; then cc=g++; fi
  flags=""; if [ -f "$d/flags" ]; then flags=$(eval echo "$(cat "$d/flags")"); fi
  $cc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/lib$name.so" $srcs $flags
done
