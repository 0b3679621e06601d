#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and links all resources and the assets with aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
RES_ARGS=() PACKAGES=()
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res"); PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${RES_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" -F target/resources.ap_
