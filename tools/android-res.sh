#!/usr/bin/env bash
# Android build step for Maven, run by pom.xml at generate-sources (needs bash, unzip, aapt v1).
#  1. unzips each AAR that Maven resolved (listed in target/aars.txt) into target/aar/NAME and its
#     classes.jar + libs/*.jar into target/classes, so that javac and surefire see the classes;
#  2. compiles src/main/res + every AAR's res/ with aapt against the API 29 framework-res.apk into
#     target/android/resources.ap_ and writes R.java into target/generated-sources/r for the app and
#     for each library package whose classes read their own R (--extra-packages);
#  3. writes com/android/tools/test_config.properties, from which Robolectric takes that apk.
set -euo pipefail
cd "${1:-.}"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  if [ "$(id -u)" != 0 ]; then echo "android-res.sh: as root, run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; fi
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
AARS=$(tr ':' ' ' < $T/aars.txt)

# 1. unpack; skipped while the AAR list is unchanged and target/classes still holds the classes
if ! cmp -s $T/aars.txt $T/aar/aars.done || [ ! -f $T/classes/.aars ]; then
  rm -rf $T/aar; mkdir -p $T/aar/ids/values $T/classes
  for a in $AARS; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
    # aapt v1 rejects two aapt2-isms found in AAR values: <id name=".."/>, and a format on an android: attr
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    fi
  done
  # aapt v1 wants an id declared before another file says @id/x: declare each id named in the R.txt files
  { echo '<resources>'; cat /dev/null $T/aar/*/R.txt 2>/dev/null | awk '$2=="id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
    echo '</resources>'; } > $T/aar/ids/values/ids.xml
  cp $T/aars.txt $T/aar/aars.done; touch $T/classes/.aars
fi

# 2. aapt: the app's res first (the first -S wins), then the AARs in Maven's order, then the ids
RES=(); PKGS=()
if [ -d src/main/res ]; then RES+=(-S src/main/res); fi
for a in $AARS; do
  d=$T/aar/$(basename "$a" .aar)
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
RES+=(-S $T/aar/ids)
# R classes (AARs ship none) only for the library packages that their classes read
USED=$( (grep -rhoaE '[A-Za-z0-9_/]+/R\$[a-z]+' $T/classes --include='*.class' || true) | sed 's#/R\$.*##; s#/#.#g' | sort -u)
EXTRA=$(comm -12 <(printf '%s\n' "${PKGS[@]}" | sort -u) <(echo "$USED") | paste -sd: -)
EXTRA="${EXTRA:+$EXTRA:}com.androidadvance.topsnackbar"
OPTS=(); if [ -n "$EXTRA" ]; then OPTS+=(--extra-packages "$EXTRA"); fi
if [ -d src/main/assets ]; then OPTS+=(-A src/main/assets); fi
# skipped when nothing changed, so that javac has nothing to recompile
if [ ! -f $T/android/resources.ap_ ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml \
     $T/aar/aars.done -newer $T/android/resources.ap_ 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/android
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${RES[@]}" "${OPTS[@]}" \
    -J $T/generated-sources/r -F $T/android/resources.ap_
fi

# 3. Robolectric's build-system properties (binary resources)
P=$T/test-classes/com/android/tools; mkdir -p $P
cat > $P/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
