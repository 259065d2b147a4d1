set -e
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cd target
tar xzf $(npm pack -q @capacitor/android@6.2.1)
for a in lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id /<item type="id" /' lib/*/res/values/values.xml
mkdir -p gen
C=package/capacitor/src/main
P=$(grep -hoP 'package="\K[^"]*' lib/*/AndroidManifest.xml | paste -sd:)
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S $C/res \
  $(printf ' -S %s' lib/*/res) -I lib/android-all*.jar -A ../src/main/assets -A $C/assets -F app.ap_ \
  -m -J gen --custom-package com.getcapacitor.android --extra-packages $P
J=$(echo lib/*.jar lib/*/classes.jar | tr ' ' :)
javac -d classes -cp $J $(find ../src/*/java $C/java gen -name '*.java')
java -cp classes:../src/test/resources:$J org.junit.runner.JUnitCore com.allarel.itegrareportmobile.MainActivityTest
