/*
 * Validates a repeated block of worker rows in a declaration quadro, then totals the yearly credit
 * amounts. The constructor reads a resource file that maps each logical field to a column code.
 * Every document key is then built as quadro + row + column + module. liquidaComponente walks
 * every module, and every row from primaRiga to ultimaRiga inside it. It skips rows with no field
 * in the column range and reports missing, inconsistent or over-limit values through DIA. After
 * the last module it writes three yearly totals and passes each to controllaUguaglianza.
 */
package zallavo.IDTE.modIAL2008;

import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.DataSogei;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.resources.ResourceLoader;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Column codes are kept as Strings because they are concatenated into document keys. Only the
 * first and last are also parsed to ints, to drive the range scan in esisteAlmenoUnCampo.
 */
public class SezioneI extends Sezione {
   // sezione I	
   private String codiceFiscale ="";
   private String cognome ="";
   private String nome ="";
   private String sesso ="";
   private String dataNascita ="";
   private String comuneNascita ="";
   private String provinciaNascita ="";
   private String cittadinanza ="";
   private String lavoratriciSvantaggiate ="";
   private String professione ="";
   private String sostituzioneLavoratore ="";
   private String variazioneOrarioLavoro ="";
   private String dataContratto ="";
   private String tempoParziale ="";
   private String comune ="";
   private String provincia ="";
   private String codiceComune ="";
   private String indirizzo ="";
   private String cap ="";
   private String codiceRegione ="";
   private String decorrenzaCredito ="";
   /**
    * The per-row limit checks use these three column codes, but the yearly totals read the
    * hard-coded columns 022, 023 and 024 instead.
    */
   private String ammontareCredito2008 ="";
   private String ammontareCredito2009 ="";
   private String ammontareCredito2010 ="";
   /**
    * Used only to close the column range through ultimaColonna; liquidaComponente never checks
    * this field itself.
    */
   private String vedereIstruzioni ="";
   /**
    * Fixed rows whose amounts feed the yearly totals, independent of primaRiga and ultimaRiga.
    */
   private String riga1="001";
   private String riga2="002";
   private int primaColonna;
   private int ultimaColonna;
   
   
   /**
    * Citizenship codes, loaded lazily on the first lookup and then reused by every later call on
    * this instance.
    */
   Vector codCittadinanza = null;
   	/**
   	 * Returns FOUND, NOTFND or ERROR, and any exception during loading or scanning becomes ERROR.
   	 * The caller treats every result other than FOUND as an invalid code.
   	 */
   	private int esisteCittadinanza(String codice) {
	   	try {
	   		if(codCittadinanza == null) {
	   			codCittadinanza = new Vector();
	   			// The vector is handed to the loader, which fills it from the resource with one
	   			// entry per createValue result.
	   			new CittadinanzaLoader(codCittadinanza).load("IAL08_cittadinanza.res");
	   		}
	   		Enumeration lista = codCittadinanza.elements();
	   		while(lista.hasMoreElements()) {
	   			Object str = lista.nextElement();
	   			// The comparison is exact and case-sensitive, and it is linear in the number of
	   			// loaded codes.
	   			if(str.equals(codice)) {
	   				return FOUND;
	   			}
	   		}
	   		return NOTFND;
	   	} catch(Exception e) {
	   		return ERROR; // rivedere
	   	}
	   }
   
   /**
    * Resource loader whose values go into the citizenship vector.
    */
   class CittadinanzaLoader extends ResourceLoader {
	   private int index=238;
	   public CittadinanzaLoader(Object data){
		   super(data);
	   }

	   /**
	    * Returns each resource value unchanged, so entries are Strings that compare directly with
	    * the field value in esisteCittadinanza.
	    */
	   protected Object createValue(String value) {
		   return value;
	   }
   }	
   
   /**
    * Result codes of esisteCittadinanza.
    */
   static final int NOTFND = 0;
   static final int FOUND = 1;
   static final int ERROR = 2;
   
	// costruttore	  
	public SezioneI(ContenutoDocumento doc,String quadro, String fileName,int primaRiga,int ultimaRiga) {
        super(doc,quadro);
        
        // Must run before any leggiRisorse call, because the field-to-column lookups read from the
        // resource loaded here.
        inizializzaRisorse(fileName);
        codiceFiscale=leggiRisorse("codiceFiscale");
        cognome=leggiRisorse("cognome");
        nome=leggiRisorse("nome");
        sesso=leggiRisorse("sesso");
        dataNascita=leggiRisorse("dataNascita");
        comuneNascita=leggiRisorse("comuneNascita");
        provinciaNascita=leggiRisorse("provinciaNascita");
        cittadinanza=leggiRisorse("cittadinanza");
        lavoratriciSvantaggiate=leggiRisorse("lavoratriciSvantaggiate");
        professione=leggiRisorse("professione");
        sostituzioneLavoratore=leggiRisorse("sostituzioneLavoratore");
        variazioneOrarioLavoro=leggiRisorse("variazioneOrarioLavoro");
        dataContratto=leggiRisorse("dataContratto");
        tempoParziale=leggiRisorse("tempoParziale");
        comune=leggiRisorse("comune");
        provincia=leggiRisorse("provincia");
        codiceComune=leggiRisorse("codiceComune");
        indirizzo=leggiRisorse("indirizzo");
        cap=leggiRisorse("cap");
        codiceRegione=leggiRisorse("codiceRegione");
        decorrenzaCredito=leggiRisorse("decorrenzaCredito");
        ammontareCredito2008=leggiRisorse("ammontareCredito2008");
        ammontareCredito2009=leggiRisorse("ammontareCredito2009");
        ammontareCredito2010=leggiRisorse("ammontareCredito2010");
        vedereIstruzioni=leggiRisorse("vedereIstruzioni");
        // Both codes must be numeric strings, or Integer.valueOf throws NumberFormatException and
        // construction fails. For example, codes "001" and "025" make the row scan cover columns 1
        // through 25.
        this.primaColonna=Integer.valueOf(codiceFiscale).intValue();
        this.ultimaColonna=Integer.valueOf(vedereIstruzioni).intValue();
        // primaRiga and ultimaRiga are inherited from Sezione and bound the row loop in
        // liquidaComponente.
        this.primaRiga=primaRiga;
        this.ultimaRiga=ultimaRiga;    
        
    }

	 /**
	  * Returns true as soon as any column between primaColonna and ultimaColonna exists for this
	  * row and module. It returns false when none do, and also when primaColonna exceeds
	  * ultimaColonna.
	  */
	 protected  boolean esisteAlmenoUnCampo(String quadro, String modulo,int riga) {
	        	for (int colonna=primaColonna;colonna<=ultimaColonna;colonna++){
	        		// The key is quadro, then the row and column each formatted with Util.formNum
	        		// at width 3, then the module string. This is the same layout
	        		// liquidaComponente uses for every field.
	        		String campo= new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, Integer.toString(riga))).append(Util.formNum(3, Integer.toString(colonna))).append(modulo).toString();
	        		if (doc.esisteCampo(campo)){
	        			return true;
	        		}
	        	}	         	
	        	return false;	            
	 }    
	

		protected void liquidaComponente(){
	        int indmod,riga;
	        long calcolato2008=0;
	        long calcolato2009=0;
	        long calcolato2010=0;
	        // Modules are numbered from 1, and each number is formatted to width 8 for the key
	        // suffix. The totals are later written under module "00000001".
	        for (indmod=1;indmod<=doc.dich.maxModuliDaQuadro(quadro);indmod++) {
	            String modulo=Util.formNum(8,indmod);                
	            for (riga=primaRiga; riga<=ultimaRiga; riga++) {                            
	            	// Blank rows are skipped entirely, so they raise no 1016 diagnostics and no
	            	// limit checks.
	            	if (!esisteAlmenoUnCampo(quadro,modulo,riga)){
	            		continue;
	            	}
	                // This key is kept for the whole row iteration, because it is read again when
	                // the part-time fraction is built for the credit limits.
	                String codiceTempoParziale=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(tempoParziale).append(modulo).toString();
	                if (doc.esisteCampo(codiceTempoParziale)){
	                    // Rewrites an existing part-time value through Util.formNum at width 2.
	                    // This happens before the same field is read to build the fraction below.
	                    inserisciCampo(codiceTempoParziale,Util.formNum(2,S(codiceTempoParziale)));
	                    }	            

	                // Each mandatory field that is absent in a non-blank row raises 1016 on that
	                // field's own key. The same pattern repeats for the fields that follow.
	                String codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(codiceFiscale).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(cognome).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }

	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(nome).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(sesso).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }

	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(dataNascita).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }

	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(comuneNascita).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }
	               
	                // controllo CF, omocodia: la data si divide come ggmmaaaa, per cui senza otto
	                // caratteri (campo mancante, già segnalato con 1016) il controllo non si fa.
	                if (S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(dataNascita).append(modulo).toString()).length()>=8){
	                // CF receives the row's fiscal code, surname, name, birth year, month and day,
	                // sex, birth comune and birth province. Its return code selects at most one of
	                // the diagnostics below.
	                CF c=new CF
	                    (S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(codiceFiscale).append(modulo).toString()),
	                     S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(cognome).append(modulo).toString()),
	                     S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(nome).append(modulo).toString()),
	                     S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(dataNascita).append(modulo).toString()).substring(4, 8),
	                     Integer.parseInt(S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(dataNascita).append(modulo).toString()).substring(2, 4)),
	                     Integer.parseInt(S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(dataNascita).append(modulo).toString()).substring(0, 2)),
	                     S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(sesso).append(modulo).toString()),
	                     S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(comuneNascita).append(modulo).toString()),
	                     S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(provinciaNascita).append(modulo).toString())
	                    );
	                  
	               
	                
	                    // controllo omocodia
	                if (c.getCfCodiceRitorno()==5)
	                    DIA(16,"1385",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(cognome).append(modulo).toString(),"");
	                    
	                // The CF above splits dataNascita as ddmmyyyy: year from characters 4–8, month
	                // 2–4, day 0–2. Non-digits throw NumberFormatException.
	                if (c.getCfCodiceRitorno()==6)
	                    DIA(16,"1383",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(nome).append(modulo).toString(),"");

	                // Return codes 7 and 8 share diagnostic 1384 but attach it to different
	                // fields: 7 to the birth date, 8 to the sex.
	                if (c.getCfCodiceRitorno()==7)
	                    DIA(16,"1384",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(dataNascita).append(modulo).toString(),"");

	                if (c.getCfCodiceRitorno()==8)
	                    DIA(16,"1384",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(sesso).append(modulo).toString(),"");

	                // Return codes 10 and 11, about birth comune and province, are reported only
	                // when Costanti.ASSISTENZA is true.
	                if (Costanti.ASSISTENZA){
	                    if (c.getCfCodiceRitorno()==10)
	                        DIA(16,"1386",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(comuneNascita).append(modulo).toString(),"");

	                    if (c.getCfCodiceRitorno()==11)
	                        DIA(16,"1387",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(provinciaNascita).append(modulo).toString(),"");
	                    }
	                }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(cittadinanza).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                }	                	
	                			
	                // Any citizenship value not found in the loaded list raises 1012, including
	                // when the list could not be loaded (ERROR).
	                if(esisteCittadinanza(S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(cittadinanza).append(modulo).toString()))!=FOUND)
	                	DIA(16,"1012",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(cittadinanza).append(modulo).toString(),"");
	               
	                	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(lavoratriciSvantaggiate).append(modulo).toString();
	                String valoreSesso=S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(sesso).append(modulo).toString());
	                // The disadvantaged-worker flag is rejected with 1300 only when the sex field
	                // holds exactly "M".
	                if (doc.esisteCampo(codice) && valoreSesso.equals("M")){
	                	DIA(16,"1300",codice,"");
	            	}

	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(professione).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }
	                
	                String codice1=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(sostituzioneLavoratore).append(modulo).toString();
	                String codice2=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(variazioneOrarioLavoro).append(modulo).toString();
	                // Replacement and working-hours variation are mutually exclusive. When both
	                // are present, 5010 is attached to the replacement field.
	                if (doc.esisteCampo(codice1) && doc.esisteCampo(codice2)){
	                	DIA(16, "5010", codice1,"");
	                }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(dataContratto).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    } 
	                S(codice);
	                if (doc.esisteCampo(codice)){
	                // Takes everything after the fourth character as the year, following the
	                // ddmmyyyy layout. "15032008" yields 2008 and passes, any other year raises
	                // 5003 with the value attached, and a non-numeric tail throws
	                // NumberFormatException.
	                int anno = Integer.parseInt(S(codice).substring(4));
	            	if (anno != 2008){
	            		DIA(16, "5003", codice, S(codice));
	            	}
	                }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(provincia).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }
	                
	                // A missing comune code is reported on the comune field's key, not on the
	                // code's own key.
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(codiceComune).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(comune).append(modulo).toString(),"");
	                    }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(indirizzo).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(cap).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }

	                

	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(codiceRegione).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    // A missing region code is reported on the provincia key.
	                    DIA(16,"1016",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(provincia).append(modulo).toString(),"");
	                    }
	                
	                String valoreCodiceRegione=S(codice);
	                boolean found=false;
	                // Only these eight region codes are accepted, as exact two-character strings.
	                String [] codiciRegioneAmmessi={"01","02","04","05","12","14","16","15"};
	                for (int i=0;i<codiciRegioneAmmessi.length;i++){
	                    if (valoreCodiceRegione.equals(codiciRegioneAmmessi[i])){
	                        found = true;
	                        break;
	                        }
	                    }
	                // Any value outside the list raises 5004, again attached to the provincia key.
	                if (!found){
	                    DIA(16,"5004",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(provincia).append(modulo).toString(),"");
	                    }
	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(decorrenzaCredito)
	                    .append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }                                     
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(decorrenzaCredito).append(modulo).toString();
	                // Kept as a long because it feeds the 2008 limit formula below.
	                long valoreDecorrenzaCredito=L(codice);
	                DataSogei dataDecorrenzaContratto=new DataSogei(S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga))
	                	    .append(dataContratto).append(modulo).toString()));
	                // The starting month must not precede the contract month given by
	                // DataSogei.getMese. For example, a start of 3 with a contract month of 5
	                // raises 5005. A non-numeric start value makes Integer.valueOf throw.
	                if (Integer.valueOf(S(codice)).intValue() < (dataDecorrenzaContratto.getMese()))
	                	DIA(16,"5005",codice,"");

	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(ammontareCredito2008).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                    }     
	                // The presence of the disadvantaged-worker flag selects the higher monthly
	                // rate, 416 instead of 333, in every limit below.
	                String codiceLavSvant=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(lavoratriciSvantaggiate).append(modulo).toString();
	                
	                // Defaults to 1, meaning full time, when no part-time field exists. Otherwise
	                // the digits become a decimal fraction, so "50" gives 0.5 and "75" gives 0.75.
	                float valoreCodiceTempoParziale=1;
	                if (doc.esisteCampo(codiceTempoParziale)){
	                	valoreCodiceTempoParziale=Float.valueOf(new StringBuilder("0.").append(S(codiceTempoParziale)).toString()).floatValue();
	                }
	                System.out.println("VAL: "+valoreCodiceTempoParziale+ " "+Util.formNum(2,S(codiceTempoParziale)));
	                
	                // The 2008 limit is the months remaining from the starting month (13 − start)
	                // times the monthly rate, times the fraction, rounded. Start 4 at fraction 0.5
	                // gives 9×416×0.5 = 1872 with the flag, and 9×333×0.5 = 1498.5, rounded to
	                // 1499, without it. Any amount above the limit raises 5002 with the limit
	                // attached.
	                if (doc.esisteCampo(codiceLavSvant))
	                	{if (L(codice)>Math.round((13-valoreDecorrenzaCredito)*416*valoreCodiceTempoParziale))
	                			DIA(16,"5002",codice,S(codice),Math.round((13-valoreDecorrenzaCredito)*416*valoreCodiceTempoParziale));}
	                			else
	                			{if (L(codice)>Math.round((13-valoreDecorrenzaCredito)*333*valoreCodiceTempoParziale))
	                				DIA(16,"5002",codice,S(codice),Math.round((13-valoreDecorrenzaCredito)*333*valoreCodiceTempoParziale));}
	                	

	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(ammontareCredito2009).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                }                                                                                                             
	                // The 2009 limits are twelve full months: 4992 = 12×416 and 3996 = 12×333,
	                // scaled by the same part-time fraction.
	                if (doc.esisteCampo(codiceLavSvant))
	                	{if (L(codice)>Math.round(4992*valoreCodiceTempoParziale))
	                			DIA(16,"5002",codice,S(codice),Math.round(4992*valoreCodiceTempoParziale));}
                			else
                			{if (L(codice)>Math.round(3996*valoreCodiceTempoParziale))
                				DIA(16,"5002",codice,S(codice),Math.round(3996*valoreCodiceTempoParziale));}

	                
	                codice=new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3,riga)).append(ammontareCredito2010).append(modulo).toString();
	                if (!doc.esisteCampo(codice)){
	                    DIA(16,"1016",codice,"");
	                }                                                
	                // The 2010 limits match the 2009 ones: twelve months at the rate chosen by the
	                // flag, times the part-time fraction.
	                if (doc.esisteCampo(codiceLavSvant))
	                	{if (L(codice)>Math.round(4992*valoreCodiceTempoParziale))
	                			DIA(16,"5002",codice,S(codice),Math.round(4992*valoreCodiceTempoParziale));}
                			else
                			{if (L(codice)>Math.round(3996*valoreCodiceTempoParziale))
                				DIA(16,"5002",codice,S(codice),Math.round(3996*valoreCodiceTempoParziale));}
	       
	            }
	            // Per module, adds columns 022, 023 and 024 from rows 001 and 002 only. Rows past
	            // 002 are validated above but not totalled here.
	            calcolato2008+=L(new StringBuilder(String.valueOf(quadro)).append(riga1).append("022").append(modulo).toString()) + 
	            			  L(new StringBuilder(String.valueOf(quadro)).append(riga2).append("022").append(modulo).toString())
	            			  ;
	            calcolato2009+=L(new StringBuilder(String.valueOf(quadro)).append(riga1).append("023").append(modulo).toString()) +
	            			  L(new StringBuilder(String.valueOf(quadro)).append(riga2).append("023").append(modulo).toString())
	            			  ;
	            calcolato2010+=L(new StringBuilder(String.valueOf(quadro)).append(riga1).append("024").append(modulo).toString()) +
	            			  L(new StringBuilder(String.valueOf(quadro)).append(riga2).append("024").append(modulo).toString())
	            			  ;
	            
	            }
	   
     
	        // Writes the 2008 total into row 003, column 001 of module "00000001", then hands it
	        // to controllaUguaglianza with Costanti.BLOCCANTE_NO_BP. A zero total raises 1085.
	        String codice=new StringBuilder(String.valueOf(quadro)).append("003001").append("00000001").toString();
	        inserisciCampo(codice, calcolato2008);  
	        controllaUguaglianza(codice,calcolato2008,Costanti.BLOCCANTE_NO_BP);
	        if (calcolato2008==0)
	        	{DIA(16,"1085",codice,"");}
	        // The 2009 total follows the same steps, in row 003, column 002.
	        codice=new StringBuilder(String.valueOf(quadro)).append("003002").append("00000001").toString();
	        inserisciCampo(codice, calcolato2009);  
	        controllaUguaglianza(codice,calcolato2009,Costanti.BLOCCANTE_NO_BP);
	        if (calcolato2009==0)
	        	{DIA(16,"1085",codice,"");}
	        // The 2010 total follows the same steps, in row 003, column 003.
	        codice=new StringBuilder(String.valueOf(quadro)).append("003003").append("00000001").toString();
	        inserisciCampo(codice, calcolato2010);  
	        controllaUguaglianza(codice,calcolato2010,Costanti.BLOCCANTE_NO_BP);
	        if (calcolato2010==0)
	        	{DIA(16,"1085",codice,"");}
	       }
}
