package zallavo.IDTE.applet;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Groups the records of a FAS file by responsible. listaCFresp maps each responsible key to a
 * Hashtable, which maps declarant CF plus name to a Vector of protocols.
 */
public class StampaCOMFAS {
	public Hashtable listaCFresp = new java.util.Hashtable();
	private int numeroFilePdf=0;
	
	public StampaCOMFAS(String FileFAS){
		ContaCFResp(FileFAS);
		caricaCFResp();
	}
	
//	 Conta i responsebili con i rel cf dich e protocollo
	private void ContaCFResp(String nomeFileInput){
	Hashtable listaCFdich = new Hashtable();
	Vector listaProt = new Vector();
	BufferedReader sf = null;

		try {				
				sf = new BufferedReader(new FileReader(nomeFileInput));
				
				
				//primo record salvato in hash table
				String lineaTesto = sf.readLine();			
				if (lineaTesto == null) return;
				// Fixed-width record: 0-15 is the responsible CF, 16-31 the declarant CF, 32-48
				// the protocol, 49-108 the name (trimmed), and 109 onward a tail.
				String cfResp = lineaTesto.substring(0,16).trim() + "_"+ lineaTesto.substring(109);
				String CFdichiarante = lineaTesto.substring(16,32);
				String denominazione = lineaTesto.substring(49,109).trim();				
				String cfDich = CFdichiarante + denominazione;
				String prot = lineaTesto.substring(32,49);
				listaProt.add(prot);
				listaCFresp.put(cfResp,listaCFdich);
				listaCFdich.put(cfDich,listaProt);
				//prende le altre linee 
				lineaTesto = sf.readLine();
				while (lineaTesto != null ) {
					// As for the first record, the key is the trimmed CF, then "_", then the
					// tail from column 109, so every record of a responsible lands under one
					// key.
					cfResp = lineaTesto.substring(0,16).trim() + "_"+ lineaTesto.substring(109);
					CFdichiarante = lineaTesto.substring(16,32);
					denominazione = lineaTesto.substring(49,109).trim();				
					cfDich = CFdichiarante + denominazione;
					prot = lineaTesto.substring(32,49);
					Hashtable ChiaviResp = (Hashtable) listaCFresp.get(cfResp);
					if (ChiaviResp != null) {
						listaCFdich = (Hashtable) listaCFresp.get(cfResp);
						Vector ChiaviDic = (Vector) listaCFdich.get(cfDich);
						// A declarant seen again under the same responsible adds its protocol to
						// the existing Vector.
						if (ChiaviDic != null){
							listaProt = ChiaviDic;
							listaProt.add(prot);
							listaCFdich.put(cfDich,listaProt);
							listaCFresp.put(cfResp,listaCFdich);
						} else {
							listaProt= new Vector();
							listaProt.add(prot);
							listaCFdich.put(cfDich,listaProt);
							listaCFresp.put(cfResp,listaCFdich);
						}
					} else {
						listaProt= new Vector();
						listaCFdich = new Hashtable();
						listaProt.add(prot);
						listaCFdich.put(cfDich,listaProt);
						listaCFresp.put(cfResp,listaCFdich);
					}
					lineaTesto = sf.readLine();
				}
			}
	 catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (sf != null) {
				try {
					sf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Stampa a video il responsabile di chiave nomefile (il codice fiscale, "_" e la coda del record) con i suoi
	 * dichiaranti, in ordine di codice fiscale, e i loro protocolli. numeropagine (due per dichiarante) non serve
	 * alla stampa a video.
	 */
	private void stampa(String nomefile,int numeropagine){
		Hashtable dichiaranti = (Hashtable) listaCFresp.get(nomefile);
		System.out.println("Responsabile " + nomefile.replaceFirst("_", " ").trim()
				+ " (dichiaranti: " + dichiaranti.size() + ")");
		for (Object dichiarante : new TreeMap(dichiaranti).keySet()) {
			String cfDich = (String) dichiarante;
			System.out.println("    " + cfDich.substring(0, 16) + " " + cfDich.substring(16));
			for (Object prot : (Vector) dichiaranti.get(cfDich)) {
				System.out.println("        protocollo " + ((String) prot).trim());
			}
		}
	}
	
	private Vector caricaCFResp(){
		Vector cfRespVector = new Vector();
		String chiaveHTResp = new String();
		Enumeration chiavi = listaCFresp.keys();
		while (chiavi.hasMoreElements()){
			chiaveHTResp = (String)chiavi.nextElement();
			cfRespVector.addElement(chiaveHTResp);
		}
				
		// due pagine per ogni dichiarante del responsabile
		for (int i=0; i<cfRespVector.size(); i++){			
			Hashtable HTdichiarante = (Hashtable)listaCFresp.get(cfRespVector.get(i));
			
			// Three declarants, for example, give 6 pages.
			stampa((String) cfRespVector.get(i),2*HTdichiarante.size());
		}
		return cfRespVector;
	}
	
	public static void main(String[] args) {
		 new StampaCOMFAS("C:\\datiFAS.txt");
		}

}
