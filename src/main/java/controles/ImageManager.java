/*
 * Loads every sprite and screen image once, when the class is first used, and hands them out from
 * one shared instance through index-based getters. The arrays are filled in the constructor and
 * are not reassigned afterwards. The level background is the only image replaced at run time:
 * level loading calls setImageNiveau with a path read from the level file. Until that call,
 * getImageNiveau returns null.
 */
package controles;

import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class ImageManager
{
	private ImageIcon joueur[];
	private ImageIcon ennemis[];
	private ImageIcon tirs[];
	private ImageIcon bonus[];
	private ImageIcon infos[];
	private ImageIcon balle;
	private ImageIcon tableauJeu = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Controles/jeu.png"));
	private ImageIcon niveau;
	/**
	 * Created eagerly during class initialisation, so every image below is requested before
	 * getImagemanager first returns.
	 */
	private static ImageManager img = new ImageManager();
	
	private ImageManager ()
	{
		balle = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Balle/balle.png"));
		// getImageJoueur accepts indices 0 to 4, in the order given here; any other index throws
		// ArrayIndexOutOfBoundsException.
		joueur = new ImageIcon[5];
		joueur[0]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Joueur/gauche.png"));
		joueur[1]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Joueur/centre.png"));
		joueur[2]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Joueur/droite.png"));
		joueur[3]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Joueur/angleDroit.png"));
		joueur[4]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Joueur/angleGauche.png"));
		ennemis = new ImageIcon[9];
		for(int i=0;i<ennemis.length;i++)
		{
			// Enemy files are numbered from 1, so index i maps to file i+1: getImageEnnemi(0)
			// returns 1.png and getImageEnnemi(8) returns 9.png.
			ennemis[i]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Ennemis/"+(i+1)+".png"));
		}
		tirs = new ImageIcon[2];
		tirs[0]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Tirs/tirJoueur.png"));
		// Both indices share the same icon object, so getImageTir(1) returns exactly the image of
		// getImageTir(0).
		tirs[1]=tirs[0];
		bonus = new ImageIcon[6];
		bonus[0]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Bonus/1.png"));
		bonus[1]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Bonus/2.png"));
		bonus[2]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Bonus/3.png"));
		bonus[3]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Bonus/4.png"));
		bonus[4]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Bonus/5.png"));
		bonus[5]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Elements/Bonus/6.png"));
		// getImageInfos accepts 0 to 5, and this order fixes which screen image each index
		// returns.
		infos = new ImageIcon[6];
		infos[0]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Controles/intro.png"));
		infos[1]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Controles/niveauTermine.png"));
		infos[2]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Controles/gameOver.png"));
		infos[3]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Controles/vide.png"));
		infos[4]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Controles/finJeu.png"));
		infos[5]=new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Controles/demandeNom.png"));
	}
	
	public static ImageManager getImagemanager()
	{
		return img;
	}
	
	public ImageIcon getImageJoueur(int i)
	{
		return joueur[i];
	}
	
	public ImageIcon getImageEnnemi(int i)
	{
		return ennemis[i];
	}
	
	public ImageIcon getImageTir(int i)
	{
		return tirs[i];
	}
	
	public ImageIcon getImageBonus(int i)
	{
		return bonus[i];
	}
	
	public ImageIcon getImageInfos(int i)
	{
		return infos[i];
	}
	
	public ImageIcon getImageBalle()
	{
		return balle;
	}
	
	public ImageIcon getImageTableauJeu()
	{
		return tableauJeu;
	}
	
	public ImageIcon getImageNiveau()
	{
		return niveau;
	}
	
	public void setImageNiveau(String chemin)
	{
		niveau = new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin));
	}
}
