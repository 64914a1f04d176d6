#!/usr/bin/env bash
# Builds the stand-in native library into build/native/libmatrix_sdk_ffi.so (see matrix_sdk_ffi.c).
# Every matrix_sdk_ffi function that the bindings declare (UniffiLib.kt) is forwarded to the
# homeserver stand-in: build/native/functions.c lists them, one ffi.h macro line each.
# JNA finds the library with -Djna.library.path=<repo>/build/native.
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p build/native
python3 - src/main/java/org/matrix/rustcomponents/sdk/UniffiLib.kt > build/native/functions.c <<'PY'
import re, sys
src = open(sys.argv[1]).read()
kinds = {'Pointer': 'P', 'RustBuffer.ByValue': 'B', 'Long': 'I64', 'Int': 'I32', 'Short': 'I16',
         'Byte': 'I8', 'Float': 'F32', 'Double': 'F64', 'Unit': 'V'}
prefix = 'uniffi_matrix_sdk_ffi_fn_'
print('#include "../../stubs/matrix_sdk_ffi/ffi.h"')
for name, params, ret in re.findall(r'fun (\w+)\(([^)]*)\)\s*:\s*([\w.]+)', src):
    if not name.startswith(prefix) or '_clientbuilder_' in name or name.endswith('_clientbuilder'):
        continue
    short = name[len(prefix):]
    if short.startswith('clone_'):
        print('OBJECT(%s)' % short[len('clone_'):])
        continue
    if short.startswith('free_'):
        continue
    if short.startswith('init_callback_vtable_'):
        print('VTABLE(%s)' % short[len('init_callback_vtable_'):])
        continue
    types = [p.split(':', 1)[1].strip() for p in params.split(',') if ':' in p]
    if types and types[-1] == 'UniffiRustCallStatus':
        args = [kinds[t] for t in types[:-1]]
        print('FN0(%s, %s)' % (kinds[ret], short) if not args else 'FN(%s, %s, %s)' % (kinds[ret], short, ', '.join(args)))
    else:
        print('ASYNC(%s, %s)' % (short, ', '.join(kinds[t] for t in types)))
PY
gcc -O2 -Wall -Wextra -fPIC -shared -fvisibility=hidden -pthread \
    -o build/native/libmatrix_sdk_ffi.so stubs/matrix_sdk_ffi/matrix_sdk_ffi.c build/native/functions.c
