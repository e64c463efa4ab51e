#!/usr/bin/env bash
# Build step that Maven runs before compiling (pom.xml). Maven puts no AAR on a class path, so this
# unpacks the AARs copied into target/aar: their classes go into target/classes (test-scope ones
# into target/test-classes). Then Debian's aapt links the app's res with theirs into
# target/resources.ap_, and writes the libraries' R.java; the app's R and androidx.fragment's are
# committed.
set -euo pipefail
t=target
rm -rf $t/aar/x && mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar/main/material-*.aar $t/aar/main/appcompat-[0-9]*.aar $t/aar/main/*.aar $t/aar/test/*.aar; do
  x=$t/aar/x/$(basename "$aar" .aar)
  [ -d "$x" ] && continue
  unzip -qo "$aar" -d "$x"
  out=$t/classes; [[ $aar == $t/aar/test/* ]] && out=$t/test-classes
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  if [ -d "$x/res" ]; then
    # aapt v1 cannot read three forms that aapt2 writes
    find "$x/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$x/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$x/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")
  [ -s "$x/R.txt" ] && [ "$pkg" != androidx.fragment ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r --custom-package "${pkgs[0]}" --extra-packages "$extra" -F $t/resources.ap_
