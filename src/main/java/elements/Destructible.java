/*
 * Energy-based lifetime: lose energy, query it, check death or kill.
 */
package elements;

public interface Destructible
{
	public void enleverEnergie();

	public void enleverEnergie(int e);

	public int getEnergie();
	
	public boolean estMort();
	
	public void tuer();
}
