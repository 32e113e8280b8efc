/*
 * A destructible enemy whose subclasses override its hit handling. Hits from balls bounce the ball
 * off the side that was struck. Hits from shots destroy the shot. Either hit can cost energy.
 * Death adds points and an optional bonus to the shared Environnement. A countdown set to
 * TEMPS_ENTRE_DEUX_TIRS goes down on each refresh; once it reaches zero, pretaTirer reports true,
 * and tirer adds a downward enemy shot and restarts the countdown. The enemy is drawn more
 * transparent as its energy falls.
 */
package elements.ennemis;

import controles.Environnement;
import controles.ImageManager;
import controles.SonManager;

import elements.Balle;
import elements.Bonus;
import elements.Destructible;
import elements.ObjetDessinable;
import elements.Tir;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Area;

public class Ennemi extends ObjetDessinable implements Destructible {

    /**
     * Countdown length, in the same units as the temps passed to raffraichir.
     */
    private static int TEMPS_ENTRE_DEUX_TIRS = 3000;

    int energie;
    int energieMax;
    int level;
    int points;
    int tempsAvantProchainTir;

    /**
     * Bonus type to drop on death. 0 means no drop.
     */
    int bonus;
    
    public Ennemi(int valeurX, int valeurY, int lvl, int en, int b) {
        super(valeurX, valeurY);
        // The level picks the image at index lvl-1. The points are lvl*5+5, so level 1 gives 10,
        // but subclasses overwrite this.
        this.img = ImageManager.getImagemanager().getImageEnnemi(lvl-1);
        this.energie = en;
        this.energieMax = en;
        this.level = lvl;
        this.points = (lvl * 5) + 5;
        this.bonus = b;
        tempsAvantProchainTir = TEMPS_ENTRE_DEUX_TIRS;
    }

    @Override
    public int getEnergie() {
        return energie;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public void enleverEnergie() {
        this.enleverEnergie(1);
    }

    @Override
    public void enleverEnergie(int e) {
        this.energie -= e;
    }

    @Override
    public boolean estMort() {
        if (energie <= 0) return true;
        return false;
    }

    @Override
    public void tuer() {
        // The bonus appears at the enemy's centre.
        if (bonus != 0)
            Environnement.getEnvironnement().getBonus().add(new Bonus((int)(x + getWidth()/2), (int)(y + getHeight()/2), 0.15f, bonus));
        Environnement.getEnvironnement().ajouterPoints(getPoints());
        // tuer can run while energy is still positive, and then only the bonus and the points are
        // applied, with no death sound.
        if (energie <= 0)
            SonManager.getSonManager().jouerMortEnnemi();
    }

    public boolean pretaTirer() {
        if (tempsAvantProchainTir <= 0) return true;
        return false;
    }

    public void tirer() {
        tempsAvantProchainTir = TEMPS_ENTRE_DEUX_TIRS;

        // The shot starts at the enemy's centre with speed 0.5. Tir.TIR_ENNEMI keeps it at 90°, so
        // it moves downward.
        Environnement.getEnvironnement().getTirsEnnemis().add(new Tir((int)(x + getWidth()/2), (int)(y + getHeight()/2), 0.5f, Tir.TIR_ENNEMI));
    }

    public boolean collision(Balle b) {
        return collision(b, true);
    }

    public boolean collision(Balle b, boolean degats) {
        Area airBalle = b.getArea();

        // The bounding box is split into four triangles that meet at its centre: top, bottom, left
        // and right. Each one is then intersected with the ball's area to see which sides the ball
        // overlaps.
        int posX[] = {(int)x, (int)(x + getWidth() / 2), (int)x + getWidth()};
        int posY[] = {(int)y, (int)(y + getHeight() / 2), (int)y};
        Area airHaut = new Area(new Polygon(posX, posY, 3));

        posX = new int[]{(int)x, (int)(x + getWidth() / 2), (int)x + getWidth()};
        posY = new int[]{(int)y + getHeight(), (int)(y + getHeight() / 2), (int)(y + getHeight())};
        Area airBas = new Area(new Polygon(posX, posY, 3));

        posX = new int[]{(int)x, (int)(x + getWidth() / 2), (int)x};
        posY = new int[]{(int)y, (int)(y + getHeight() / 2), (int)(y + getHeight())};
        Area airGauche = new Area(new Polygon(posX, posY, 3));

        posX = new int[]{(int)x + getWidth(), (int)(x + getWidth() / 2), (int)x + getWidth()};
        posY = new int[]{(int)y, (int)(y + getHeight() / 2), (int)(y + getHeight())};
        Area airDroite = new Area(new Polygon(posX, posY, 3));

        airGauche.intersect(airBalle);
        airDroite.intersect(airBalle);
        airHaut.intersect(airBalle);
        airBas.intersect(airBalle);

        // Each overlap is sized by the area of its bounding rectangle, which is 0 when empty.
        // These sizes break ties when the ball overlaps two triangles at once.
        double airGaucheVal = airGauche.getBounds2D().getWidth() * airGauche.getBounds2D().getHeight();
        double airDroiteVal = airDroite.getBounds2D().getWidth() * airDroite.getBounds2D().getHeight();
        double airHautVal = airHaut.getBounds2D().getWidth() * airHaut.getBounds2D().getHeight();
        double airBasVal = airBas.getBounds2D().getWidth() * airBas.getBounds2D().getHeight();

        boolean collisionGauche = false;
        boolean collisionDroite = false;
        boolean collisionHaut = false;
        boolean collisionBas = false;

        // The branch is chosen by the sign of the ball's velocity, where positive Y means moving
        // down. Inside it, pairs of overlapped triangles and then single triangles decide which
        // side flag is set.
        if (b.getVitesseY() > 0 && b.getVitesseX() > 0) {
            if(!airHaut.isEmpty() && !airGauche.isEmpty()) {
                // Collision en haut a gauche
                if (airGaucheVal > airHautVal) {
                    collisionGauche = true;
                }
                else {
                    collisionHaut = true;
                }
            } else if (!airHaut.isEmpty() && !airDroite.isEmpty()) {
                // Collision en haut a droite
                collisionHaut = true;
            }

            if (!airBas.isEmpty() && !airGauche.isEmpty()) {
                // collision en bas a gauche
                collisionGauche = true;
            } else if (!airBas.isEmpty() && !airDroite.isEmpty()) {
                // Collision en bas a droite
                if (airDroiteVal > airBasVal) {
                    collisionHaut = true;
                }
                else {
                    collisionGauche = true;
                }
            } else if (!airHaut.isEmpty()){
                collisionHaut = true;
            } else if (!airBas.isEmpty()){
                collisionGauche = true;
            } else if (!airGauche.isEmpty()){
                collisionGauche = true;
            } else if (!airDroite.isEmpty()){
                collisionHaut = true;
            }

        } else if (b.getVitesseY() <= 0 && b.getVitesseX() > 0) {

            if(!airHaut.isEmpty() && !airGauche.isEmpty()) {
                // Collision en haut a gauche
                collisionGauche = true;
            } else if (!airHaut.isEmpty() && !airDroite.isEmpty()) {
                // Collision en haut a droite
                if (airHautVal > airDroiteVal) {
                    collisionGauche = true;
                }
                else {
                    collisionBas = true;
                }
            }

            if (!airBas.isEmpty() && !airGauche.isEmpty()) {
                // collision en bas a gauche
                if (airGaucheVal > airBasVal) {
                    collisionGauche = true;
                }
                else {
                    collisionBas = true;
                }
            } else if (!airBas.isEmpty() && !airDroite.isEmpty()) {
                // Collision en bas a droite
                collisionBas = true;
            } else if (!airHaut.isEmpty()){
                collisionGauche = true;
            } else if (!airBas.isEmpty()){
                collisionBas = true;
            } else if (!airGauche.isEmpty()){
                collisionGauche = true;
            } else if (!airDroite.isEmpty()){
                collisionBas = true;
            }


        } else if (b.getVitesseY() > 0 && b.getVitesseX() <= 0) {

            if(!airHaut.isEmpty() && !airGauche.isEmpty()) {
                // Collision en haut a gauche
                collisionHaut = true;
            } else if (!airHaut.isEmpty() && !airDroite.isEmpty()) {
                // Collision en haut a droite
                if (airHautVal > airDroiteVal) {
                    collisionHaut = true;
                }
                else {
                    collisionDroite = true;
                }
            }

            if (!airBas.isEmpty() && !airGauche.isEmpty()) {
                // collision en bas a gauche
                if (airGaucheVal > airBasVal) {
                    collisionHaut = true;
                }
                else {
                    collisionDroite = true;
                }
            } else if (!airBas.isEmpty() && !airDroite.isEmpty()) {
                // Collision en bas a droite
                collisionDroite = true;
            } else if (!airHaut.isEmpty()){
                collisionHaut = true;
            } else if (!airBas.isEmpty()){
                collisionDroite = true;
            } else if (!airGauche.isEmpty()){
                collisionHaut = true;
            } else if (!airDroite.isEmpty()){
                collisionDroite = true;
            }


        } else if (b.getVitesseY() <= 0 && b.getVitesseX() <= 0){

            if(!airHaut.isEmpty() && !airGauche.isEmpty()) {
                // Collision en haut a gauche
                if (airGaucheVal > airHautVal) {
                    collisionBas = true;
                }
                else {
                    collisionDroite = true;
                }
            } else if (!airHaut.isEmpty() && !airDroite.isEmpty()) {
                // Collision en haut a droite
                collisionDroite = true;
            }

            if (!airBas.isEmpty() && !airGauche.isEmpty()) {
                // collision en bas a gauche
                collisionBas = true;
            } else if (!airBas.isEmpty() && !airDroite.isEmpty()) {
                // Collision en bas a droite
                if (airDroiteVal > airBasVal) {
                    collisionDroite = true;
                }
                else {
                    collisionBas = true;
                }
            } else if (!airHaut.isEmpty()){
                collisionDroite = true;
            } else if (!airBas.isEmpty()){
                collisionBas = true;
            } else if (!airGauche.isEmpty()){
                collisionBas = true;
            } else if (!airDroite.isEmpty()){
                collisionDroite = true;
            }

        }

        // When several flags are set, only the first in the order top, bottom, left, right is
        // applied. The ball is placed just outside that edge, and the matching velocity component
        // is negated. Example: a hit on the top puts the ball at y minus the ball's height, and
        // its Y velocity (vx, vy) becomes (vx, -vy).
        if (collisionHaut || collisionBas || collisionGauche || collisionDroite) {
            if (collisionHaut) {
                b.setY((int)y - b.getHeight());
                b.setVitesseXY(b.getVitesseX(), -b.getVitesseY());
            } else if (collisionBas) {
                b.setY((int)y + getHeight());
                b.setVitesseXY(b.getVitesseX(), -b.getVitesseY());
            } else if (collisionGauche) {
                b.setX((int)x - b.getWidth());
                b.setVitesseXY(-b.getVitesseX(), b.getVitesseY());
            } else if (collisionDroite) {
                b.setX((int)x + getWidth());
                b.setVitesseXY(-b.getVitesseX(), b.getVitesseY());
            }
            if (degats)
                enleverEnergie();
            // The hit sound plays even when degats is false.
            SonManager.getSonManager().jouerToucheEnnemi();
            // tuer is called only once energy reaches zero or below, so the points and the bonus
            // are added at that moment.
            if (energie <= 0)
                tuer();
            return true;
        }
        return false;
    }

    public void collision(Tir t) {
        collision(t, true);
    }

    public boolean collision(Tir t, boolean degats) {
        // Shots use a plain overlap of the two areas, with no side detection.
        Area aire = getArea();
        aire.intersect(t.getArea());
        if (!aire.isEmpty()) {
            t.tuer();
            if (degats)
                enleverEnergie();
            SonManager.getSonManager().jouerToucheEnnemi();
            if (energie <= 0)
                tuer();
            return true;
        }
        return false;
    }

    @Override
    public void raffraichir(long temps) {
        super.raffraichir(temps);
        // The countdown stops decreasing once it reaches zero or goes below it.
        if (tempsAvantProchainTir > 0)
            tempsAvantProchainTir -= temps;
    }

    @Override
    public void dessiner(Graphics2D graphics2D) {
        // The opacity is energie/energieMax. Example: 2 of 4 energy draws at alpha 0.5.
        graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)energie/(float)energieMax));
        graphics2D.drawImage(img.getImage(), (int)x, (int)y, null);
        // Opacity is reset to 1 so that later drawing on the same graphics is not faded.
        graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));
    }

}
