/*
 * Contract for objects that advance by an elapsed time on each refresh.
 */
package elements;

public interface Raffraichissable {
    
    public void raffraichir(long temps);
    
}
