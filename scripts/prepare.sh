#!/usr/bin/env bash
# Run before Maven (see README). Fetches the Android libraries that pom.xml names with scope "system"
# as AARs from Maven Central, unpacks each classes.jar into build/aars/, runs Debian's aapt over the
# app's res/ and every AAR's res/ to make R (build/gen/r), the resources file and Robolectric's test
# config, builds the stand-in native library of the Matrix SDK into build/native/ and the panel and
# homeserver stand-ins into build/stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
aars=build/aars; res=build/aar-res; gen=build/gen
mkdir -p "$aars" "$res" "$gen"

coords=$(python3 - <<'PY'
import re
pom=open('pom.xml').read()
for m in re.finditer(r'<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><scope>system</scope>', pom):
    print(':'.join(m.groups()))
PY
)

fetch() {
  IFS=: read -r g a v <<<"$1"
  local jar=build/aars/${g}_${a}-${v}.jar
  [ -f "$jar" ] && [ -d "build/aar-res/${g}_${a}-${v}" ] && return 0
  local aar=~/.m2/repository/${g//.//}/$a/$v/$a-$v.aar
  # plugin 2.8 fetches the AAR alone; later ones also read its POM, whose imported BOMs may not be served
  [ -f "$aar" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:2.8:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false
  local dir=build/aar-res/${g}_${a}-${v}
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then mv "$dir/classes.jar" "$jar"; else (cd "$dir" && mkdir -p empty && jar cf "$root/$jar" -C empty .); fi
  # uCrop and the old support library it is built on: classes only (their res would collide with
  # androidx appcompat's in the one aapt run; nothing here shows uCrop's own screen)
  case $g in com.yalantis|com.android.support|android.arch.*) rm -rf "$dir/res" "$dir/R.txt" ;; esac
  # MapLibre: two of its classes are used (MapDefaults), none of its views: classes only too
  case $g in org.maplibre.gl) rm -rf "$dir/res" "$dir/R.txt" ;; esac
  # aapt v1 rejects two forms found in AAR res: the <id name=".."/> shorthand and API 31's android:lStar
  if [ -d "$dir/res" ]; then
    # aapt's framework is API 29: folders for API 30 and later name attributes it doesn't know
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    grep -rl --include=*.xml -e '<id name=' -e 'android:lStar' "$dir/res" | while read -r f; do
      sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"/d' "$f"
    done
  fi
}
export -f fetch; export root
printf '%s\n' $coords | xargs -P 6 -I{} bash -ec 'fetch {}'

# R for the app and every library whose R.txt is not empty, from one aapt run
sargs=(-S src/main/res); pkgs=()
for c in $coords; do
  IFS=: read -r g a v <<<"$c"; dir=$res/${g}_${a}-${v}
  [ -d "$dir/res" ] && sargs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$gen/r"; mkdir -p "$gen/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${sargs[@]}" \
  --extra-packages "$extra" -J "$gen/r" -F "$gen/resources.ap_" >/dev/null
# androidx.core links against this styleable of API 31, which the copy above drops
corer=$gen/r/androidx/core/R.java
if [ -f "$corer" ]; then
  sed -i 's|\(public static final int ColorStateListItem_lStar=\([0-9]*\);\)|\1 public static final int ColorStateListItem_android_lStar=\2;|' "$corer"
fi

mkdir -p "$gen/test-config/com/android/tools"
cat > "$gen/test-config/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$gen/resources.ap_
android_custom_package=ir.lannoren.messenger
CFG

bash stubs/matrix_sdk_ffi/build.sh
# the panel and homeserver stand-ins (stubs/panel), which the tests and the start command run
rm -rf build/stubs && javac -d build/stubs stubs/panel/*.java
