#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the classpath, and compiles the app's and
# the AARs' resources with Debian's aapt into the resource APK and the R classes of the libraries.
# Usage: resources.sh AAR_DIR CLASSES_DIR R_DIR ANDROID_JAR RESOURCE_APK
set -euo pipefail
shopt -s nullglob
aars=$1 classes=$2 r_dir=$3 android_jar=$4 resource_apk=$5
res=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt (v1) takes no <id> tag in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$r_dir"
mkdir -p "$r_dir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$android_jar" -J "$r_dir" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$resource_apk"
# src/main/java/com/belteren/R.java is the app's own, with its ids.
rm "$r_dir/com/belteren/R.java"
