#!/bin/bash
# Runs at generate-sources: unpacks the library AARs that Maven resolved onto the class path, builds R with
# aapt (for the app and every library package with resources), writes Robolectric's test_config.properties,
# copies the sources listed in build/sources.txt for the compiler and builds the native-lib stand-in for the host.
set -e
JAVA_HOME_DIR="$1"
T=target
AARS=$T/aars
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$AARS" "$GEN" "$T/generated-sources/listed"
mkdir -p "$AARS" "$GEN" "$T/generated-sources/listed" "$T/classes" "$T/native" "$T/test-classes/com/android/tools"

RES=()
PKGS=()
i=0
for aar in $(tr ':' '\n' < "$T/aars.txt"); do
  i=$((i + 1))
  d="$AARS/$i"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt is older than these libraries: rewrite the few forms it cannot read.
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e '/<attr name="android:lStar"/d' {} +
    find "$d/res" -name '*.xml' -exec sed -i -e 's# android:lStar="[^"]*"##g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$EXTRA"

# androidx.core reads ColorStateListItem_android_lStar, an attribute the API 29 framework lacks: alias it to lStar.
find "$GEN" -name R.java -exec sed -i 's/^\(\s*public static final int ColorStateListItem_\)lStar\( = [0-9]*;\)/&\n\1android_lStar\2/' {} +

B=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.zennenor.karnatak
PROPS

grep -v '^\s*\(#\|$\)' build/sources.txt | sed 's#^src/main/java/##' | (cd src/main/java && xargs cp --parents -t "$B/$T/generated-sources/listed")

gcc -shared -fPIC -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" stubs/native-lib.c -o "$T/native/libnative-lib.so"
