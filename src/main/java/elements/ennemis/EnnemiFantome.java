/*
 * An enemy that a ball passes through. An overlap costs energy and plays the hit sound, but the
 * ball is never redirected.
 */
package elements.ennemis;

import controles.SonManager;

import elements.Balle;

import java.awt.geom.Area;

public class EnnemiFantome extends Ennemi {

    public EnnemiFantome(int valeurX, int valeurY, int en, int b) {
        super(valeurX, valeurY, 9, en, b);
        this.points = 3;
    }

    @Override
    public boolean pretaTirer() {
        return false;
    }

    @Override
    public boolean collision(Balle b, boolean degats) {
        Area air = getArea();
        air.intersect(b.getArea());
        if(!air.isEmpty()) {
            if (degats)
                enleverEnergie();
            SonManager.getSonManager().jouerToucheEnnemi();
            if (energie <= 0)
                tuer();
        }
        // The result is false even on overlap, so callers never treat the ball as having bounced.
        return false;
    }

}
