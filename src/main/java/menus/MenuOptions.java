/*
 * Edits three settings: the number of continues, kept between 1 and 29, a screen resolution out of
 * five, and a full-screen flag, all stored in Data/options.sb. Values are read once in the
 * constructor and written back whenever menuClavier or menuPrincipal reports a change of menu. Up
 * and down move over five rows through Menu.raffraichir, while left and right change the values of
 * rows 0 to 2. Row 1 shows a blank image with the resolution text drawn over it.
 */
package menus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Classe du menu des options du jeu.
 * 
 */
public class MenuOptions extends Menu {

	private static final long serialVersionUID = 1L;

	/**
	 * Any failure while reading the file sets this to 3; fields not yet parsed keep their
	 * defaults, isFullScreen 0 and res 0.
	 */
	private int nombreContinues;
	private int res;
	/**
	 * 1 means on; left and right flip it with 1 - value.
	 */
	private int isFullScreen;
	private Vector<String> resolution;

	/**
	 * Constructeur du menu des options.
	 */
	public MenuOptions() {
		menu = new ImageIcon[5];
		menuChoix = new ImageIcon[5];

		menu[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/continues0.png"));
		menu[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/blank.png"));
		menu[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/fullScreen0.png"));
		menu[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/clavier0.png"));
		menu[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour0.png"));

		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/continues1.png"));
		menuChoix[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/blank.png"));
		menuChoix[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/fullScreen1.png"));
		menuChoix[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/clavier1.png"));
		menuChoix[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour1.png"));

		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/options.png"));

		// Entries must keep the exact W x H form, since lireOptions looks them up by string and
		// ecrireOptions splits them on " x ".
		resolution = new Vector<String>();
		resolution.add("640 x 480");
		resolution.add("800 x 600");
		resolution.add("1024 x 768");
		resolution.add("1280 x 1024");
		resolution.add("1600 x 1200");

		typeDeMenu = "MenuOptions";

		res = 0;

		lireOptions();
	}

	/**
	 * Lit les options dans le fichier de configuration.
	 */
	public void lireOptions() {
		Properties lecteur = new Properties();
		FileInputStream fichier;
		try {
			fichier = new FileInputStream("Data/options.sb");
			lecteur.load(fichier);
			fichier.close();
			nombreContinues = Integer.parseInt(lecteur.getProperty("nombreContinues"));
			isFullScreen = Integer.parseInt(lecteur.getProperty("fullScreen"));
			// The resolutionWitdh key must match the name written by ecrireOptions.
			int width = Integer.parseInt(lecteur.getProperty("resolutionWitdh"));
			int height = Integer.parseInt(lecteur.getProperty("resolutionHeight"));
			// An unknown size gives indexOf -1, which falls back to 0, e.g. 1920 x 1080 in the
			// file selects 640 x 480.
			res = Math.max(0, resolution.indexOf(width + " x " + height));
		} catch (Exception e) {
			nombreContinues = 3;
		}
	}

	/**
	 * Ecrit les options dans le fichier de configuration.
	 */
	public void ecrireOptions() {
		Properties lecteur = new Properties();
		FileInputStream fichier;
		try {
			// Loading first keeps any other keys in the file through the rewrite; a read failure
			// is ignored.
			fichier = new FileInputStream("Data/options.sb");
			lecteur.load(fichier);
			fichier.close();
		} catch (Exception e) {
		}
		try {
			// "1024 x 768" splits into 1024 and 768.
			String[] resTemp = resolution.get(res).split(" x ");

			lecteur.setProperty("nombreContinues", Integer.toString(nombreContinues));
			lecteur.setProperty("fullScreen", Integer.toString(isFullScreen));
			lecteur.setProperty("resolutionWitdh", resTemp[0]);
			lecteur.setProperty("resolutionHeight", resTemp[1]);
			FileOutputStream fichier2 = new FileOutputStream("Data/options.sb");
			lecteur.store(fichier2, null);
			fichier2.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Raffraichi le menu selon l'action de l'utilisateur.
	 * 
	 * @param temps
	 *            le temps passe depuis le dernier raffraichissement.
	 */
	public void raffraichir(long temps) {
		// The parent moves choix over the five rows with wrap-around and a beep, and sets the
		// boucle and dernierDeplacement used below.
		super.raffraichir(temps);
		// Enter on the continues row also adds one, capped at 29.
		if (clavier.estEntrer() && choix == 0) {
			if (nombreContinues < 29)
				nombreContinues++;
			clavier.validerEntrer();
		}
		boucle = System.currentTimeMillis();
		// Left and right share the 200 ms repeat gate of up and down, but make no sound.
		if (boucle - dernierDeplacement > 200) {
			if (clavier.estGauche()) {
				if (choix == 0) {
					if (nombreContinues > 1)
						nombreContinues--;
				} else if (choix == 1) {
					// The resolution wraps at both ends of the list.
					res--;
					if (res < 0)
						res = resolution.size() - 1;
				} else if (choix == 2) {
					isFullScreen = 1 - isFullScreen;
				}
				dernierDeplacement = boucle;
			} else if (clavier.estDroite()) {
				if (choix == 0) {
					if (nombreContinues < 29)
						nombreContinues++;
					dernierDeplacement = boucle;
				} else if (choix == 1) {
					res++;
					if (res >= resolution.size())
						res = 0;
				} else if (choix == 2) {
					isFullScreen = 1 - isFullScreen;
				}
				dernierDeplacement = boucle;
			}
		}
	}

	/**
	 * Dessine le menu des options.
	 * 
	 * @param graphics2D
	 *            le Graphics2D sur lequel dessiner.
	 */
	public void dessiner(Graphics2D graphics2D) {
		super.dessiner(graphics2D);

		graphics2D.setColor(Color.black);
		graphics2D.setFont(new Font("Monospaced", Font.BOLD, 18));
		graphics2D.drawString(Integer.toString(nombreContinues), 760, 183);
		// Row 1 has only a blank image, so its selection is shown by drawing the text in red.
		if (choix == 1) {
			graphics2D.setColor(Color.red);
			graphics2D.drawString(resolution.get(res), 785, 218);
			graphics2D.setColor(Color.black);
		} else
			graphics2D.drawString(resolution.get(res), 785, 218);
		if (isFullScreen == 1)
			graphics2D.drawString("ON", 755, 253);
		else
			graphics2D.drawString("OFF", 750, 253);

	}

	/**
	 * Retourne si il faut que le menu des options aille au menu du clavier.
	 * 
	 * @return si il faut aller au menu du clavier
	 */
	public boolean menuClavier() {
		// The options are written before the keyboard menu takes over.
		if (clavier.estEntrer() && choix == 3) {
			ecrireOptions();
			return true;
		}
		return false;
	}

	/**
	 * Retourne si il faut revenir au menu principal.
	 * 
	 * @return si il faut revenir au menu principal
	 */
	public boolean menuPrincipal() {
		// Escape from any row also saves the options, not only Enter on the back row.
		if ((clavier.estEntrer() && choix == 4) || clavier.estEchappe()) {
			ecrireOptions();
			return true;
		}
		return false;
	}

}
