/*
 * Level-6 enemy worth 25 points. Balls bounce off it without costing energy, but shots still
 * damage it.
 */
package elements.ennemis;

import elements.Balle;

public class EnnemiInvincibleBalle extends Ennemi {
    
    public EnnemiInvincibleBalle(int valeurX, int valeurY, int en, int b) {
        super(valeurX, valeurY, 6, en, b);
        this.points = 25;
    }

    @Override
    public boolean collision(Balle b) {
        return collision(b, false);
    }

}
