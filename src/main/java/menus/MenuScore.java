/*
 * Displays the high-score table beside a single back button. The five name and score pairs are
 * read once from a properties file in the constructor and kept in two parallel arrays that
 * dessiner draws as columns. menuPrincipal tells the caller when to go back.
 */
package menus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

public class MenuScore extends Menu
{
	private static final long serialVersionUID = 1L;
	private String[] score;
	private String[] nomsScore;
	
	public MenuScore()
	{
		super();
		// Only menuChoix[0] is used, and dessiner always draws it highlighted, since back is the
		// only option.
		menu = null;
		menuChoix = new ImageIcon[1];		
		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour1.png"));
		// Both arrays are sized before lireScores runs, because it loops on score.length.
		score = new String[5];
		nomsScore = new String[5];
		lireScores();
		typeDeMenu = "MenuScore";
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/scores.png"));
	}
	
	public void lireScores()
	{
		Properties lecteur = new Properties();
		
		try
		{
			FileInputStream fichier = new FileInputStream("Data/scores.sb");
			lecteur.load(fichier);
			fichier.close();
			for(int i=0;i<score.length;i++)
			{
				// Keys run score1 to score5 and nick1 to nick5; getProperty gives null for an
				// absent key, and only an exception falls through to the defaults below.
				score[i] = lecteur.getProperty("score"+(i+1));
			}
			for(int i=0;i<score.length;i++)
			{
				nomsScore[i] = lecteur.getProperty("nick"+(i+1));
			}
		}
		catch(Exception e)
		{
			// fichier des scores illisible : on prend les scores par defaut
			for(int i=0;i<score.length;i++)
			{
				score[i] = "0";
				nomsScore[i] = "AAA";
			}
		}
		
	}
	
	public void raffraichir(long delay)
	{
	}

	
	public void dessiner(Graphics2D g)
	{
		g.drawImage(fond.getImage(),0,0,null);
		g.drawImage(menuChoix[0].getImage(),760,300,null);
		g.setFont(new Font("Monospaced",Font.BOLD,20));
		g.setColor(Color.black);
		for(int i=0;i<score.length;i++)
		{
			// Rows are 25 pixels apart starting at y=185, so row 5 is at y=285; rank, name and
			// score are at x=760, 785 and 840.
			g.drawString((i+1)+".", 760,(185+(i*25)));
		}
		g.setColor(Color.BLACK);
		for(int i=0;i<score.length;i++)
		{
			g.drawString(nomsScore[i]+": ", 785,(185+(i*25)));
		}
		for(int i=0;i<score.length;i++)
		{
			g.drawString(score[i], 840,(185+(i*25)));
		}
		
		
	}

	public boolean menuPrincipal()
	{
		// && binds tighter than ||, so Escape alone returns true, while Enter counts only when
		// choix is 0.
		if(clavier.estEntrer() && choix == 0 || clavier.estEchappe())
		{
			return true;
		}
	
		return false;
	}
}
