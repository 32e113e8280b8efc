package menus;

import controles.ClavierManager;
import controles.SonManager;

import elements.Dessinable;
import elements.Raffraichissable;

import java.awt.Graphics2D;

import javax.swing.ImageIcon;

/**
 * Classe de gestion des menus.
 *
 */
public class Menu implements Dessinable, Raffraichissable {

	private static final long serialVersionUID = 1L;

	protected ImageIcon[] menu;
	protected ImageIcon[] menuChoix;
	protected String typeDeMenu;
	protected int choix;
	protected ImageIcon fond;
	protected long boucle;
	protected long dernierDeplacement = 0;

	ClavierManager clavier = ClavierManager.getClavierManager();

	/**
	 * Raffraichi le menu selon l'action de l'utilisateur (hauts et bas).
	 * 
	 * @param temps
	 *            le temps passe depuis le dernier raffraichissement.
	 */
	public void raffraichir(long temps) {
		boucle = System.currentTimeMillis();
		// With no arrow held, the timestamp is set 300 ms back so the next press moves at once. A
		// held key then repeats only every 200 ms.
		if (!clavier.estHaut() && !clavier.estBas() && !clavier.estGauche() && !clavier.estDroite())
			dernierDeplacement = boucle - 300;
		if (boucle - dernierDeplacement > 200) {
			if (clavier.estHaut()) {
				choix--;
				// Up wraps from the first entry to the last; down wraps with a modulo. So menu
				// must hold at least one entry.
				if (choix < 0)
					choix = menu.length - 1;
				dernierDeplacement = boucle;
				SonManager.getSonManager().jouerBeepMenu();
			} else if (clavier.estBas()) {
				choix = (choix + 1) % menu.length;
				dernierDeplacement = boucle;
				SonManager.getSonManager().jouerBeepMenu();
			}
		}
	}

	/**
	 * Dessine le menu.
	 * 
	 * @param graphics2D
	 *            le Graphics2D sur lequel dessiner.
	 */
	public void dessiner(Graphics2D graphics2D) {
		graphics2D.drawImage(fond.getImage(), 0, 0, null);
		for (int i = 0; i < menu.length; i++) {
			// The entry at index choix is drawn from menuChoix, the highlighted set. Entries are
			// spaced 35 px apart.
			if (i == choix)
				graphics2D.drawImage(menuChoix[i].getImage(), 760, 165 + (i * 35), null);
			else
				graphics2D.drawImage(menu[i].getImage(), 760, 165 + (i * 35), null);
		}
	}

	/**
	 * Retourne le type de menu.
	 * 
	 * @return le type de menu sous forme de <code>String</code>.
	 */
	public String getTypeDeMenu() {
		return typeDeMenu;
	}

}
