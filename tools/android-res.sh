#!/bin/bash
# Does for Maven what the Android Gradle plugin does before compiling:
#   - fetches every module of android-deps.txt alone, with its type and no transitives (Maven can't
#     take the androidx graph as published), into target/aar/compile and target/aar/test;
#   - unpacks their classes into target/classes (test-only ones into target/test-classes);
#   - aapt2 links src/main/res and the AARs' res/ against Debian's framework-res.apk into
#     target/resources.ap_ (Robolectric reads it, see src/test/resources/com/android/tools) and
#     writes R for the app and for every AAR package, compiled into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}          # apt-get install aapt
FRAMEWORK=${FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}  # android-framework-res
T=target
rm -rf $T/aar $T/aar-x $T/flat $T/r && mkdir -p $T/aar-x $T/flat $T/r $T/classes $T/test-classes
scope=compile deps=
while read -r line; do
  case "$line" in '#'*|'') continue ;; '[test]') scope=test; continue ;; esac
  IFS=: read -r g a v t <<< "$line"
  deps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>"
  deps+="<scope>$scope</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
done < android-deps.txt
cat > $T/deps-pom.xml <<POM
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>local</groupId>
<artifactId>android-deps</artifactId><version>1</version><dependencies>$deps</dependencies></project>
POM
mvn -q -B -f $T/deps-pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
  -DoutputDirectory="$PWD/$T/aar" -Dmdep.useSubDirectoryPerScope=true -Dmdep.prependGroupId=true
pkgs=()
for scope in compile test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for jar in $T/aar/$scope/*.jar; do unzip -qo "$jar" -d $out; done
  for aar in $T/aar/$scope/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # framework-res.apk is Android 10's: drop the one newer framework attribute (API 31) in use
      [ -f "$d/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"
      $AAPT2 compile --dir "$d/res" -o "$T/flat/$(basename "$d").zip"
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
$AAPT2 compile --dir src/main/res -o $T/app-res.zip
$AAPT2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  -o $T/resources.ap_ --java $T/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  $T/app-res.zip $(printf -- '-R %s ' $T/flat/*.zip)
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
