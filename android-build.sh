#!/usr/bin/env bash
# Run by Maven in generate-sources, after dependency:copy-dependencies has put the AARs in
# target/aar/{main,test}: unzips each AAR's classes into the main or test class output, and packs
# the app's resources with the main AARs' through Debian's aapt into target/fakecaller.ap_, with
# the libraries' R classes in target/generated-sources/r. The app's R is the committed R.java.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for scope in main test; do
  out=target/classes
  [ $scope = main ] || out=target/test-classes
  mkdir -p $out
  for aar in target/aar/$scope/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d $out
    [ $scope = main ] || continue
    [ ! -s "$dir/R.txt" ] || packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither aapt2's <id name=".."/> shorthand nor android:lStar (API 31).
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/android:lStar/d' {} +
      res+=(-S "$dir/res")
    fi
  done
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/fakecaller.ap_ \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm target/generated-sources/r/com/belremex/fakecaller/R.java
