package menus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * Menu des informations sur les ennemis et les bonus.
 * 
 */
public class MenuAide extends Menu {

	private static final long serialVersionUID = 1L;

	private String[] bonus;
	private String[] ennemis;
	private ImageIcon[] imagesEnnemis;
	private ImageIcon[] imagesBonus;

	/**
	 * Constructeur du menu d'aide.
	 */
	public MenuAide() {
		// menu stays null, so the inherited raffraichir and dessiner cannot run here; both are
		// overridden. choix never leaves 0.
		menu = null;
		menuChoix = new ImageIcon[1];
		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour1.png"));
		bonus = new String[6];
		ennemis = new String[9];
		lireDescription();
		typeDeMenu = "MenuAide";
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/aide.png"));
		imagesEnnemis = new ImageIcon[9];
		// Image files are numbered from 1, so index i loads file i + 1. This matches the
		// Brique_/Bonus_ keys.
		for (int i = 0; i < ennemis.length; i++)
			imagesEnnemis[i] = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
					"Images/Elements/Ennemis/" + (i + 1) + ".png"));
		imagesBonus = new ImageIcon[6];
		for (int i = 0; i < imagesBonus.length; i++)
			imagesBonus[i] = new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage("Images/Elements/Bonus/" + (i + 1) + ".png"));
	}

	/**
	 * Lit les informations dans les fichiers contenant les descriptions.
	 */
	public void lireDescription() {
		Properties lecteur = new Properties();
		FileInputStream fichier;
		try {
			fichier = new FileInputStream("Data/briques.sb");
			lecteur.load(fichier);
			fichier.close();
			for (int i = 0; i < ennemis.length; i++)
				ennemis[i] = lecteur.getProperty("Brique_" + (i + 1));
		} catch (Exception e) {
			// A missing or unreadable file sets every entry to "Inconnu". A readable file lacking
			// a key leaves that entry null.
			for (int i = 0; i < ennemis.length; i++)
				ennemis[i] = "Inconnu";
		}
		try {
			fichier = new FileInputStream("Data/bonus.sb");
			// The same Properties object is reused, so the briques.sb keys stay loaded. Only the
			// Bonus_ keys are read from it.
			lecteur.load(fichier);
			fichier.close();
			for (int i = 0; i < bonus.length; i++)
				bonus[i] = lecteur.getProperty("Bonus_" + (i + 1));
		} catch (Exception e) {
			for (int i = 0; i < bonus.length; i++)
				bonus[i] = "Inconnu";
		}

	}

	@Override
	/**
	 * Raffraichi le menu (ne fait rien car il n'y a pas de choix).
	 * 
	 * @param temps
	 *            le temps passe depuis le dernier raffraichissement.
	 */
	public void raffraichir(long temps) {
	}

	@Override
	/**
	 * Dessine le menu d'aide.
	 * 
	 * @param graphics2D
	 *            le Graphics2D sur lequel dessiner.
	 */
	public void dessiner(Graphics2D graphics2D) {
		graphics2D.drawImage(fond.getImage(), 0, 0, null);
		graphics2D.drawImage(menuChoix[0].getImage(), 760, 282, null);

		graphics2D.setFont(new Font("Monospaced", Font.BOLD, 12));
		graphics2D.setColor(Color.black);

		for (int i = 0; i < ennemis.length; i++) {
			graphics2D.drawImage(imagesEnnemis[i].getImage(), 80, 325 + (i * 35), null);
			graphics2D.drawString(ennemis[i], 130, 339 + (i * 35));
		}
		for (int i = 0; i < bonus.length; i++) {
			graphics2D.drawImage(imagesBonus[i].getImage(), 470, 325 + (i * 35), null);
			graphics2D.drawString(bonus[i], 500, 339 + (i * 35));
		}
	}

	/**
	 * Retourne si il faut revenir au menu principal.
	 * 
	 * @return si il faut revenir au menu principal.
	 */
	public boolean menuPrincipal() {
		// choix is always 0 here, so Enter alone or Escape returns.
		if ((clavier.estEntrer() && choix == 0) || clavier.estEchappe())
			return true;
		return false;
	}

}
