#!/usr/bin/env bash
# Starts the battle in krabby2.battle in Debian's Robocode (apt-get install robocode).
# Arguments go on to Robocode: ./battle.sh -nodisplay -results results.txt, or ./battle.sh -tps 100.
set -e
cd "$(dirname "$0")"
jar=target/krabby2-1.0.jar
[ -f "$jar" ] || mvn -B -q package -DskipTests
work="$PWD/target/robocode"
mkdir -p "$work"
cp -r /usr/share/games/robocode/config /usr/share/games/robocode/robots "$work"/
cp "$jar" "$work"/robots/
exec java -Xmx512M \
	--add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED \
	--add-opens=java.base/java.lang.reflect=ALL-UNNAMED \
	--add-opens=java.desktop/javax.swing.text=ALL-UNNAMED \
	--add-opens=java.desktop/sun.awt=ALL-UNNAMED \
	-DWORKINGDIRECTORY="$work" -cp /usr/share/java/robocode.jar robocode.Robocode \
	-battle "$PWD/krabby2.battle" "$@"
