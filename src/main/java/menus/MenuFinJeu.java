package menus;

import java.awt.Graphics2D;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * Classe du menu de fin de jeu.
 * 
 */
public class MenuFinJeu extends Menu {

	private static final long serialVersionUID = 1L;

	private int temps;

	/**
	 * Constructeur du menu de fin de jeu.
	 */
	public MenuFinJeu() {
		typeDeMenu = "MenuFinJeu";
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/fin.png"));
		// Counts down by t on each refresh.
		temps = 13500;
	}

	@Override
	/**
	 * Raffraichi le temps d'affichage de l'image.
	 * 
	 * @param t
	 *            le temps passe depuis le dernier raffraichissement.
	 */
	public void raffraichir(long t) {
		temps -= t;
	}

	/**
	 * Affiche l'image de fin de jeu.
	 * 
	 * @param graphics2D
	 *            le Graphics2D sur lequel dessiner.
	 */
	public void dessiner(Graphics2D graphics2D) {
		graphics2D.drawImage(fond.getImage(), 0, 0, null);
	}

	/**
	 * Retourne si l'image a ete affichee, et si il faut revenir au menu principal.
	 * 
	 * @return si il faut revenir au menu principal
	 */
	public boolean menuPrincipal() {
		// The end screen stays until the counter drops below zero or Enter is pressed.
		if (temps >= 0 && !clavier.estEntrer())
			return false;
		return true;
	}

}
