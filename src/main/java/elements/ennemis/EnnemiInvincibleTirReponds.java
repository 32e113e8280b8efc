/*
 * Level-7 enemy worth 35 points. Shots cost it no energy, and each shot that hits makes it fire
 * back at once.
 */
package elements.ennemis;

import elements.Tir;

public class EnnemiInvincibleTirReponds extends Ennemi {

    public EnnemiInvincibleTirReponds(int valeurX, int valeurY, int en, int b) {
        super(valeurX, valeurY, 7, en, b);
        this.points = 35;
    }

    @Override
    public void collision(Tir t) {
        if (collision(t, false)) {
            // tirer also restarts the countdown before the next regular shot.
            tirer();
        }
    }

}
