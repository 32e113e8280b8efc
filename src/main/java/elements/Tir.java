/*
 * A projectile that moves straight down, or straight up for player shots, with its image chosen by
 * type. It marks itself dead once it is fully above the top edge or below y 768.
 */
package elements;

import controles.ImageManager;

public class Tir extends ObjetMobile  {

    private boolean vivant;
    public static int TIR_JOUEUR = 0;
    public static int TIR_ENNEMI = 1;

    public Tir(int valeurX, int valeurY, float valeurVitesse, int typeDeTir) {
        // Every shot starts at 90° (downward), and only TIR_JOUEUR is turned to -90.
        super(valeurX, valeurY, valeurVitesse, 90);
        if (typeDeTir == TIR_JOUEUR) {
            setAngle(-90);
        }
        this.img = ImageManager.getImagemanager().getImageTir(typeDeTir);
        vivant = true;
    }

    public boolean estMort() {
        return !vivant;
    }

    public void tuer() {
        vivant = false;
    }

    @Override
    public void raffraichir(long temps) {
        super.raffraichir(temps);
        if (y < 0 - getHeight() || y > 768) {
            tuer();
        }
    }

}
