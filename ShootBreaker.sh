#!/bin/sh
# Lance le jeu Shoot Breaker depuis la racine du projet (classes compilees par "mvn test" ou "mvn compile").
# ./ShootBreaker.sh     : partie complete
# ./ShootBreaker.sh N   : joue le niveau Niveaux/niveauN.sb seul
cd "$(dirname "$0")" || exit 1
exec java -cp target/classes jeu.Projet "$@"
