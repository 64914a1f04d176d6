#!/usr/bin/env bash
# Builds the stand-in native library into build/native/libmatrix_sdk_ffi.so (see the .c file).
# JNA finds it with -Djna.library.path=<repo>/build/native.
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p build/native
gcc -O2 -Wall -Wextra -fPIC -shared -fvisibility=hidden -pthread \
    -o build/native/libmatrix_sdk_ffi.so stubs/matrix_sdk_ffi/matrix_sdk_ffi.c
