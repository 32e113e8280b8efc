/*
 * Level-5 enemy worth 30 points. Shots are destroyed on impact but cost no energy, while balls
 * still damage it.
 */
package elements.ennemis;

import elements.Tir;

public class EnnemiInvincibleTir extends Ennemi {
    
    public EnnemiInvincibleTir(int valeurX, int valeurY, int en, int b) {
        super(valeurX, valeurY, 5, en, b);
        this.points = 30;
    }

    @Override
    public void collision(Tir t) {
        collision(t, false);
    }
    
}
