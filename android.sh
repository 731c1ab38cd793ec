#!/bin/bash
# Run by pom.xml: fetches android-deps.txt one by one, unpacks the classes, links the resources with aapt.
set -e
mkdir -p target/r target/classes && cd target
if [ ! -d deps ]; then
  xargs -I{} mvn -q dependency:copy -Dartifact={} -DoutputDirectory=deps < ../android-deps.txt
  for f in deps/*; do
    case $f in *.aar) mkdir -p aar/${f#deps/} && (cd aar/${f#deps/} && jar xf ../../$f) && f=aar/${f#deps/}/classes.jar ;; esac
    (cd classes && jar xf ../$f)
  done
  # This aapt knows neither <id name="x"/> nor the framework attribute lStar (API 31).
  sed -i -e 's/<id name=/<item type="id" name=/' -e '/<attr name="android:lStar"\/>/d' aar/*/res/values/values.xml
fi
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(ls -d aar/*/res | sed 's/^/-S /') \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
# The app keeps its own R.java.
javac -nowarn -d classes $(find r -name R.java ! -path '*/cynotro/*')
