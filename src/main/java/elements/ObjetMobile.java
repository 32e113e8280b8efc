/*
 * Moves a drawable object using a speed and a direction angle in degrees, and converts between
 * that form and x/y velocity components. Each refresh moves the position by elapsed time times
 * speed times the shared game speed from Environnement.
 */
package elements;

import controles.Environnement;

public class ObjetMobile extends ObjetDessinable {

    protected float vitesse;
    /**
     * Direction in degrees. 0 moves toward +x and 90 moves toward +y, which is down the screen;
     * Tir uses -90 to go up.
     */
    protected float angle;

    public ObjetMobile(int valeurX, int valeurY, float valeurVitesse, float valeurAngle) {
        super(valeurX, valeurY);
        this.vitesse = valeurVitesse;
        this.angle = valeurAngle;
    }

    public float getVitesse() {
        return vitesse;
    }

    public float getVitesseX() {
        return ((float)Math.cos(Math.toRadians(angle))) * vitesse;
    }

    public float getVitesseY() {
        return (float)Math.sin(Math.toRadians(angle)) * vitesse;
    }

    public float getAngle() {
        return angle;
    }

    public void setVitesse(float valeurVitesse) {
        this.vitesse = valeurVitesse;
    }

    public void setVitesseXY(float valeurVitesseX, float valeurVitesseY) {
        // acos of |vx| over the length gives a reference angle from 0 to 90, and the signs of the
        // components pick its quadrant. Example: (-3, 4) gives 53.13°, so the angle is 180 - 53.13
        // = 126.87 and the speed is 5.
        float angleTemp = (float)Math.toDegrees(Math.acos(Math.abs(valeurVitesseX) / Math.sqrt((valeurVitesseX * valeurVitesseX) + (valeurVitesseY * valeurVitesseY))));
        if (valeurVitesseX < 0 && valeurVitesseY < 0) {
            angle = angleTemp + 180;
        } else if (valeurVitesseX < 0 && valeurVitesseY >= 0) {
            angle = 180 - angleTemp;
        } else if (valeurVitesseX >= 0 && valeurVitesseY < 0) {
            angle = - angleTemp;
        } else {
            angle = angleTemp;
        }
        vitesse = (float)Math.sqrt((valeurVitesseX * valeurVitesseX) + (valeurVitesseY * valeurVitesseY));
    }

    public void setAngle(float valeurAngle) {
        this.angle = valeurAngle;
    }

    public void raffraichir(long temps, float alea) {
        // The drift alea is added to x without the game-speed factor. Example: temps 16 and alea
        // 0.1 shift x by an extra 1.6.
        this.x += (float) (temps * Math.cos(Math.toRadians(angle)) * vitesse * Environnement.getEnvironnement().getVitesseDuJeu()) + temps * alea;
        this.y += temps * Math.sin(Math.toRadians(angle)) * vitesse * Environnement.getEnvironnement().getVitesseDuJeu();
    }
    
    @Override
    public void raffraichir(long temps) {
        this.x += temps * Math.cos(Math.toRadians(angle)) * vitesse * Environnement.getEnvironnement().getVitesseDuJeu();
        this.y += temps * Math.sin(Math.toRadians(angle)) * vitesse * Environnement.getEnvironnement().getVitesseDuJeu();
    }
    
}
