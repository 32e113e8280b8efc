/*
 * Level-8 enemy that never fires. Its one-argument collision calls pass degats false, so its
 * single energy point is never taken by those hits.
 */
package elements.ennemis;

import elements.Balle;
import elements.Tir;

public class EnnemiInvincible extends Ennemi {
    
    public EnnemiInvincible(int valeurX, int valeurY, int b) {
        super(valeurX, valeurY, 8, 1, b);
    }

    @Override
    public boolean pretaTirer() {
        return false;
    }

    @Override
    public void collision(Tir t) {collision(t, false); }

    @Override
    public boolean collision(Balle b) {
        return collision(b, false);
    }
    
}
