/*
 * The simplest enemy: level-1 image, worth 5 points, and it never fires.
 */
package elements.ennemis;

public class EnnemiBasique extends Ennemi {
    
    public EnnemiBasique(int valeurX, int valeurY, int en, int b) {
        super(valeurX, valeurY, 1, en, b);
        this.points = 5;
    }
    
    @Override
    public boolean pretaTirer() {
        return false;
    }
    
}
