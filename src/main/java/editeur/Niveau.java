/*
 * Models a level as a background image path, a cell grid and a level number, loaded from and saved
 * to text files under "Niveaux/". A file holds the path on its first line, then three skipped
 * lines, then one line of "type:bonus" tokens per grid row. enregistre writes exactly that layout,
 * so charge can read a saved file back.
 */
package editeur;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

public class Niveau {	
	private String chemin;
	private Grille tab;
	private int num;
	
	
	public Niveau(String fichier)
	{

            // Fresh grid and default path come first, because charge only overwrites what the file
            // supplies.
            tab=new Grille();
            chemin=new String("Images/Niveaux/defaut.png");
            this.charge(fichier);
	}

        public Niveau()
        {
            this.reset();
        }

        public void reset()
        {
            tab=new Grille();
            chemin=new String("Images/Niveaux/defaut.png");
            num=0;
        }

	
        public int getNbCol()
        {
            return tab.getNbCol();
        }

        public int getNbLig()
        {
            return tab.getNbLig();
        }

	public String getChemin()
	{
		return this.chemin;
	}
        public int getNiv()
        {
            return this.num;
        }
        public void setNiv(int niveau)
        {
            this.num = niveau;
        }

	public void setChemin(String ch)
	{
		this.chemin=ch;
	}
	
	
        public void modCase(int ligne,int colonne, Case nCase)
	{
		tab.modCase(ligne, colonne, nCase);
	}

        public Case getCase(int ligne,int colonne)
	{
		return tab.getCase(ligne, colonne);
	}
	
	
	public void charge(String fichier)
	{
            try
            {
                // The level number is the text from index 6 up to the first dot, so "niveau12.sb"
                // yields 12; a name without that shape throws and lands in the handler below.
                num=Integer.parseInt(fichier.substring(6,fichier.indexOf(".")));
                BufferedReader br = new BufferedReader(new FileReader("Niveaux/"+fichier));
                String ligne;

                this.chemin=br.readLine();

                // Skips the blank line, comment line and blank line that enregistre writes after
                // the path.
                for(int sauteligne=0;sauteligne<3;sauteligne++) br.readLine();

                
                for(int li=0;li<tab.getNbLig();li++)
                {
                    ligne=br.readLine();
                    String [] donnee=ligne.split(" ");
                    // A row with fewer than 24 tokens leaves its remaining cells unchanged; a row
                    // with more throws out of the grid.
                    for(int co=0;co<donnee.length;co++)
                    {
                        String [] valeur=donnee[co].split(":");
                        Case brique=new Case(Integer.parseInt(valeur[0]),Integer.parseInt(valeur[1]));
                        tab.modCase(li, co, brique);
                    }
                }

                br.close();
            }
            catch (Exception e)
            {
                // Exceptions whose message is null are dropped silently.
                if ( e.getMessage() != null )
                {
                    System.err.println( "[ERREUR] Chargement de fichier." );
                    e.printStackTrace();
                }
            }
	}

        public void enregistre(String numero)
        {
            // new Integer parses the text, so "07" saves as "niveau7.sb"; non-numeric text throws
            // NumberFormatException before the try.
            String fichier="niveau"+new Integer(numero)+".sb";
            num=new Integer(numero);

                try
                {
                    String sep=java.lang.System.getProperty("line.separator");
                    PrintWriter fp = new PrintWriter( new BufferedWriter(new FileWriter("Niveaux/"+fichier)));
                    fp.print(this.chemin);
                    // The path is written without its own line end, so these separators close it
                    // and produce the three lines charge skips.
                    fp.print(sep+sep+"# Niveau genere par l'Editeur de niveau"+sep+sep);
                    fp.print(this.tab.toString());
                    fp.close();
                }
                catch (Exception e)
                {
                    if ( e.getMessage() != null )
                    {
                        System.err.println( "[ERREUR] Enregistrement de fichier." );
                        e.printStackTrace();
                    }
                }
        }
	
}
