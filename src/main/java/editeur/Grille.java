/*
 * Fixed 29-by-24 board of Case cells, each starting as 0:0; toString writes the text form that
 * Niveau saves and reads back.
 */
package editeur;

public class Grille {	
	/**
	 * Static, so every instance shares these sizes.
	 */
	private static int nbcolonne=24;
	private static int nbligne=29;
	
	Case[][] grille = new Case[nbligne][nbcolonne];
	
	public Grille() {
		this.init();
	}
	public void init()
	{
		for(int li=0;li<grille.length;li++)
		{
			for(int co=0;co<grille[li].length;co++)
			{
				grille[li][co]=new Case(0,0);
			}
		}
	}
	
	
	/**
	 * Cells are joined by single spaces with no trailing space, and each row ends with the
	 * platform line separator.
	 */
	public String toString()
	{
		String res=new String();
		
		for(int i=0;i<grille.length;i++)
		{
			for(int e=0;e<grille[i].length;e++)
			{
				Case tmp=grille[i][e];
				res+=tmp.toString();	
				if(e!=grille[i].length-1)res+=" ";
			}
			res+=System.getProperty("line.separator");
		}
		return res;
	}
	
	/**
	 * Stores the given object itself, not a copy; rows past 28 or columns past 23 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void modCase(int ligne,int colonne, Case nCase)
	{
		grille[ligne][colonne]=nCase;
	}
        
        public Case getCase(int ligne,int colonne)
	{
		
		return grille[ligne][colonne];
	}

        public int getNbCol()
        {
            return nbcolonne;
        }

        public int getNbLig()
        {
            return nbligne;
        }
	
	public static void main(String args[])
	{
		Grille tab = new Grille();
		System.out.println(tab.toString());
		Case a = new Case(2,5);
                tab.modCase(1, 0, a);
                Case t = tab.getCase(1, 0);
                System.out.println(t.toString());
		System.out.println(tab.toString());
	} 
}
