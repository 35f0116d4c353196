package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2008.BanchePoste;
import zallavo.IDTE.liquidatori2008.CertificazioneTributaria;
import zallavo.IDTE.liquidatori2008.CodiciStatistici;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ControlloContabile;
import zallavo.IDTE.liquidatori2008.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAttiSocieta;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.SezioneAggiungibile;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.modCNM2008.SezioneConImportoObbligatorio;
import zallavo.IDTE.modCNM2008.SezioneIIIQuadroNI;
import zallavo.IDTE.modCNM2008.SezioneIQuadroNI;
import zallavo.IDTE.modIRAP2008.QuadroUSC;
import zallavo.IDTE.modUNICO2008.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2008.QuadroAC;
import zallavo.IDTE.modUNICO2008.QuadroCE;
import zallavo.IDTE.modUNICO2008.QuadroEC;
import zallavo.IDTE.modUNICO2008.QuadroFC;
import zallavo.IDTE.modUNICO2008.QuadroRP;
import zallavo.IDTE.modUNICO2008.QuadroRU;
import zallavo.IDTE.modUNICO2008.QuadroRV;
import zallavo.IDTE.modUNICO2008.SezioneCFC;
import zallavo.IDTE.modUNICO2008.SezioneRedditiEsteriComma6DaImputare;
import zallavo.IDTE.modUNICO2008.SezioneRedditiEsteriDaImputare;
import zallavo.IDTE.modUNICO2008.SezioneRedditoAgevolato;
import zallavo.IDTE.modUNICO2008.SezioneSpeseMotoriVariatoriVelocita;
import zallavo.IDTE.modUNICO2008.SezioneSpeseRiqualificazioneEnergetica;
import zallavo.IDTE.modUNICO2008.SezioniTassaEticaAmmortamentoTerreni;

/**
 * Builds the whole liquidation tree for this return in the constructor. The order of the aggiungi
 * calls is the order in which quadri and sections are attached.
 */
public class ModelloU60 extends Liquidatore
{

  /**
   * These are field codes, not dates. The NI section receives the codes, and CorrettivaIntegrativa
   * receives the value read from dataFine.
   */
  String dataInizio = "B62";
  String dataFine = "B63";

  /**
   * Liquidates one quadro, with supplier type 1, a fixed fiscal code string, and zero for both
   * sending counters.
   */
  public ModelloU60(ContenutoDocumento doc, String quadroDaLiquidare)
      {
    this(
        doc, quadroDaLiquidare, 1, "XXXXXXXXXXX", 0, 0);
      }



  /**
   * studi and parametri are accepted but not used. An empty quadroDaLiquidare matches neither "AN"
   * nor "RX", so both final blocks are skipped.
   */
  public ModelloU60(ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio,  boolean studi, boolean parametri)
  {
	  this(doc,"",tipo_fornitore,cf_fornitore,prog_invio,num_invio);
  }

  private ModelloU60(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio)
      {
    super(
        doc);

    // Inizializzo i quadri integrativi
    String[] quadri_da_integrare = {"10","11","13","14","15","16","17","100","103","104","105","106","107","109","110","111","112","113","114",
        "115","116","117","118","119","121","124","125","126","127","128","129","132","145"};

    // Inizializzo il frontespizio
    Frontespizio frontespizio = new Frontespizio(
        doc, quadroDaLiquidare);

    // Aggiungo il frontespizio al documento di liquidazione
    aggiungi(
        frontespizio);

    // Built before the ASSISTENZA test so that the sections attached only outside assistenza can
    // still be referenced later.
    Sezione sezConsolidatoTrasparenza = new ConsolidatoTrasparenza(doc,frontespizio.getQuadro(),"B18","B19","B20","B128","B127","B145","B110");

    // Sezione dei dati della Dichiarazione Correttiva e Integrativa
    Sezione sezCorrettivaIntegrativa = new CorrettivaIntegrativa(doc,frontespizio.getQuadro(),
                  "B21","B22","B23",S(this.dataFine),quadri_da_integrare);

    // Sezione dei controlli sulla coerenza dei flag di conferma
    Sezione sezConferma = new CoerenzaFlagsConferma(doc,frontespizio.getQuadro(),"B8",154,157,
                  new String[] {"B9","B14"},new String[] {"B11"},new String[] {"B10"},new String[] {"B15","B16"});

    // Created even in assistenza mode, because liquidating RX attaches it again at model level at
    // the end.
    Sezione quadriCompilati = new CaselleQuadriCompilati(doc,prog_invio,num_invio);
    // Outside assistenza, these sections and BanchePoste hang under the frontespizio. In
    // assistenza they are left out, except as re-added for RX below.
    if(!Costanti.ASSISTENZA)
    {
      frontespizio.aggiungi(quadriCompilati);
      frontespizio.aggiungi(sezConsolidatoTrasparenza);
      frontespizio.aggiungi(sezConferma);
      frontespizio.aggiungi(sezCorrettivaIntegrativa);
      Sezione BP = new BanchePoste(doc,frontespizio.getQuadro(),tipo_fornitore,"U6008","U08_BanchePoste");
      frontespizio.aggiungi(BP);
    }

    // Aggiungo la sezione dell'anagrafica del contribuente
    Sezione sez = new AnagraficaPNFContribuente(doc,frontespizio.getQuadro(),tipo_fornitore,"B2","B27");
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione della residenza PNF del contribuente
    sez = new ResidenzaPNFContribuente(doc,frontespizio.getQuadro(),"U08_Societa_ResidenzaPNFContribuente",false);
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione dall'indirizzo per la domiciliazione degli atti e della societa'
    sez = new DomiciliazioneAttiSocieta(doc,frontespizio.getQuadro(), "U08_Societa_DomiciliazioneAtti", "B51","B57","B74");
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione con i dati dei codici statistici
    sez = new CodiciStatistici(doc,frontespizio.getQuadro(),"B64","B65","B66","B74");
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione con i dati della Telefono, Fax e Email
    sez = new TelefonoFaxEmail(doc,frontespizio.getQuadro(),"U08_TelefonoFaxEmail");
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione con i dati della Sezione Rappresentante
    sez = new Rappresentante(doc,frontespizio.getQuadro(),tipo_fornitore,"U08_Rappresentante",true,false);
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione con i dati per la firma del dichiarante
    sez = new FirmaDichiarante(doc,frontespizio.getQuadro(),"B148");
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione con i dati della fima per il Controllo Contabile
    sez = new ControlloContabile(doc,frontespizio.getQuadro(),"B149","B150","B151","B152","B153");
    frontespizio.aggiungi(sez);

    // Aggiungo la sezione con i dati per l'impegno a trasmettere
    sez = new ImpegnoTrasmettere(doc,frontespizio.getQuadro(),"U08_ImpegnoTrasmettere",tipo_fornitore,cf_fornitore,Inf.DATA_INIZIO);
    frontespizio.aggiungi(sez);

    // Aggiungo alla sezione con i dati per il visto di conformita'
    sez = new VistoConformita(doc,frontespizio.getQuadro(),"B203","B204","B205","B206",tipo_fornitore);
    frontespizio.aggiungi(sez);

    // Aggiungo alla sezione con i dati per la certificazione tributaria
    sez = new CertificazioneTributaria(doc,frontespizio.getQuadro(),"B207","B208","B209",203,206,tipo_fornitore);
    frontespizio.aggiungi(sez);

    // Aggiungo il quadro AC
    Quadro q = new QuadroAC(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro NI
    q = new Quadro(doc,"NI",quadroDaLiquidare);
    // NI and all its sections are attached only when the quadro is aggiungibile.
    if (q.isAggiungibile)
        {
      aggiungi(
          q);
      // Aggiungo la sezione SezioneIQuadroNI
      sez = new SezioneIQuadroNI(doc, q.getNumMaxMod(),dataInizio,dataFine);
      q.aggiungi(
          sez);

      // Aggiungo la sezione QuadroNI per creare almeno una riga di interessi anche se non sono stati valorizzati
      sez = new SezioneConImportoObbligatorio(doc,"NI",q.getNumMaxMod(),8,13,new int[] {2},false);
      q.aggiungi(
          sez);

      // Aggiungo la sezione III del quadro NI
      sez = new SezioneIIIQuadroNI(doc, q.getNumMaxMod());
      q.aggiungi(sez);
        }

    // Aggiungo il quadro RC
    q = new Quadro(doc,"RC",quadroDaLiquidare);
    if (q.isAggiungibile)
        {
      aggiungi(
          q);
      // One set of sections per module, from 1 to getNumMaxMod(). If the maximum is zero, no
      // sections are built.
      for (int m = 1; m<=q.getNumMaxMod(); m++)
          {

        Sezione sezI = new SezioneAggiungibile(doc, q.getQuadro(),m,1,19);
        q.aggiungi(sezI);

        // Aggiungo la sezione OpStraordinarieDatiSocieta
        sez = new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,1);
        sezI.aggiungi(sez);

        // Aggiungo la sezione OpStraordinarieDatiOperazione
        sez = new OpStraordinarieDatiOperazione(doc,q.getQuadro(),m,1,sezI.isAggiungibile);
        sezI.aggiungi(sez);

        // Aggiungo la sezione OpStraordinariePatrimonioNetto_CapitaleSociale
        sez = new OpStraordinariePatrimonioNetto_CapitaleSociale(doc,q.getQuadro(),m,9,sezI.isAggiungibile);
        sezI.aggiungi(sez);

        // Aggiungo la sezione delle perdite fiscali
        sez = new OpStraordinariePerditeFiscali(doc,q.getQuadro(),m,  13, 19);
        q.aggiungi(sez);

        //
        // II SEZIONE
        //

        boolean sezObbligatoria = true;
        // Section II is mandatory only in module 1. Later modules may leave it empty.
        if(m>1) sezObbligatoria = false;
        Sezione sezII = new SezioneAggiungibile(doc, q.getQuadro(),m,20,48,sezObbligatoria,new int[]{26,27,28,29,30,32,33,34,35});
        q.aggiungi(sezII);

        // Aggiungo la sezione OpStraordinarieDatiSocieta
        sez = new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,20,sezII.isAggiungibile);
        sezII.aggiungi(sez);

        // Aggiungo la sezione SezioneDisavanzo
        sez = new OpStraordinarieDisavanzo(doc,q.getQuadro(),m,  24, 30,20);
        q.aggiungi(sez);

        // Aggiungo la sezione SezioneAvanzo
        sez = new OpStraordinarieAvanzo(doc,q.getQuadro(),m,  31, 35,20);
        q.aggiungi(sez);

        // Aggiungo la sezione delle perdite fiscali
        sez = new OpStraordinariePerditeFiscali(doc,q.getQuadro(),m,  42, 48);
        q.aggiungi(sez);


        // Aggiungo la sezione delle righe 49-52
        Sezione sezIII = new SezioneAggiungibile(doc,q.getQuadro(),m,49,52);
        q.aggiungi(sezIII);

        // Aggiungo la sezione OpStraordinarieDatiSocieta
        sez = new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,49,sezIII.isAggiungibile);
        sezIII.aggiungi(sez);

        // Aggiungo la sezione delle righe 53-56
        sezIII = new SezioneAggiungibile(doc,q.getQuadro(),m,53,56);
        q.aggiungi(sezIII);

        // Aggiungo la sezione OpStraordinarieDatiSocieta
        sez = new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,53,sezIII.isAggiungibile);
        sezIII.aggiungi(sez);

          }
        }

    // Aggiungo il quadro RF
    q = new QuadroRF(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro RG
    q = new QuadroRG(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro RH
    q = new QuadroRH(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro RI
    q = new QuadroRI(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro RK
    q = new QuadroRK(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

	// q still refers to RK here. This check must stay before q is reassigned to RM. The section is
	// attached to the model, not to RK.
	if(Costanti.ASSISTENZA)
	{
      // Aggiungo la sezione UtilizzoEccedenze del quadro RK
		if(q.isAggiungibile)
		{
      sez = new SezioneRKUtilizzoEccedenze(doc,4);
  		aggiungi(sez);
		 }
	}

	// RM is liquidated only in assistenza mode.
	if(Costanti.ASSISTENZA)
	{
	// Aggiungo il quadro RM
	q = new QuadroRM(
	    doc, quadroDaLiquidare);
	aggiungi(
	    q);
	}

    // Aggiungo il quadro RO
    q = new QuadroRO(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro RP
    q = new QuadroRP(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro RQ
    if(Costanti.ASSISTENZA)
    {
       // RQ is liquidated only in assistenza mode.
       q = new QuadroRQ(doc, quadroDaLiquidare, 4);
       aggiungi(q);
    }


    // Aggiungo il quadro RR
    q = new Quadro(doc,"RR",quadroDaLiquidare);
    if (q.isAggiungibile)
        {
      aggiungi(
          q);
      for (int m = 1; m<=q.getNumMaxMod(); m++)
          {
        Sezione sezI = new SezioneAggiungibile(doc, q.getQuadro(),m,1,16);
        q.aggiungi(sezI);

        // Aggiungo la sezione OpStraordinarieDatiSocieta
        sez = new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,1);
        sezI.aggiungi(sez);

        // Aggiungo la sezione OpStraordinarieDatiOperazione
        sez = new OpStraordinarieDatiOperazione(doc,q.getQuadro(),m,1,sezI.isAggiungibile);
        sezI.aggiungi(sez);

        // Aggiungo la sezione OpStraordinariePatrimonioNetto_CapitaleSociale
        sez = new OpStraordinariePatrimonioNetto_CapitaleSociale(doc,q.getQuadro(),m,5,sezI.isAggiungibile);
        sezI.aggiungi(sez);

        // Aggiungo la sezione delle perdite fiscali
        sez = new OpStraordinariePerditeFiscali(doc,q.getQuadro(),m,  10, 16);
        q.aggiungi(sez);

        //
        // II SEZIONE
        //

        boolean sezObbligatoria = true;
        if(m>1) sezObbligatoria = false;
        // This row list is RC's list shifted down by 4, for example 26 becomes 22.
        Sezione sezII = new SezioneAggiungibile(doc, q.getQuadro(),m,17,44,sezObbligatoria,new int[]{22,23,24,25,26,28,29,30,31});
        q.aggiungi(sezII);

        // Aggiungo la sezione OpStraordinarieDatiSocieta
        sez = new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,17,sezII.isAggiungibile);
        sezII.aggiungi(sez);

        // Aggiungo la sezione SezioneDisavanzo
        sez = new OpStraordinarieDisavanzo(doc,q.getQuadro(),m,  20,26,17);
        q.aggiungi(sez);

        // Aggiungo la sezione SezioneAvanzo
        sez = new OpStraordinarieAvanzo(doc,q.getQuadro(),m,  27,31,17);
        q.aggiungi(sez);

        // Aggiungo la sezione delle perdite fiscali
        sez = new OpStraordinariePerditeFiscali(doc,q.getQuadro(),m,  38, 44);
        q.aggiungi(sez);


        }
    }

    // Aggiungo il quadro RS
    q = new QuadroRS(doc, quadroDaLiquidare);
    // Each RS section receives the first row it handles: 51, 75-76, 77, 82, 86, 91, 94.
    if (q.isAggiungibile)
        {
      aggiungi(
          q);
      // Prospetto crediti
      sez = new ProspettoCrediti(doc,q.getQuadro(), 51);
      q.aggiungi(sez);
      sez = new SezioneCFC(doc,q.getNumMaxMod(),  75,  76);
      q.aggiungi(sez);
      sez = new SezioneRedditoAgevolato(doc, 77);
      q.aggiungi(sez);

      sez = new SezioniTassaEticaAmmortamentoTerreni(doc,82);
      q.aggiungi(sez);

      // Aggiungo la sezione SezioneSpeseRiqualificazioneEnergetica del quadro RS
      sez = new SezioneSpeseRiqualificazioneEnergetica(doc,q.getNumMaxMod(), 86, true);
      q.aggiungi(sez);

      // Aggiungi la sezione SezioneSpeseMotoriVariatoriVelocita
      sez = new SezioneSpeseMotoriVariatoriVelocita(doc, q.getNumMaxMod(), 91);
      q.aggiungi(sez);

      // Aggiungo la sezione in cui vengono inseriti i dati richieste per le societa' agricole
      sez = new ValoriFiscaliSocietaAgricole(doc,q.getQuadro(),q.getNumMaxMod(), 94);
      q.aggiungi(sez);

    }

    // Aggiungo il quadro RU
    if(Costanti.ASSISTENZA)
    {
      q = new QuadroRU(doc,quadroDaLiquidare,"U60");
      aggiungi(q);
    }
    else
    {
      q = new QuadroRU(doc,quadroDaLiquidare,"U60");
      aggiungi(q);
    }

    // Aggiungo il quadro RT
    q = new QuadroRT(doc,quadroDaLiquidare);
    aggiungi(q);

        // Aggiungo il quadro RV
        q = new QuadroRV(doc, quadroDaLiquidare);
        aggiungi(q);

    // Aggiungo il quadro RZ
    q = new QuadroRZ(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Se ho in assistenza il quadro CE
    if(Costanti.ASSISTENZA)
    {
      // Read here as plain longs when the model is built, before RN is attached further down.
      // Later changes to these fields do not reach CE.
      long reddito_complessivo = L("RN00600200000001") + L("RN00100200000001");
      long imposta_lorda = L("RN00900100000001");
      long imposta_netta = L("RN01100100000001");
      q = new QuadroCE(doc,
                       "CE",
                       "UNI08_SezioneRedditiEsteri_CE",
                       reddito_complessivo,
                       imposta_lorda,
                       imposta_netta,
                       Inf.aliquote,
                       "UNI08_SezioneRedditiEsteri_CE_comma6",
                       false);
      aggiungi(q);
    }

    // Aggiungo il quadro EC
    q = new QuadroEC(
        doc, quadroDaLiquidare,  7,12,19);
    aggiungi(
        q);

    // Aggiungo il quadro FC
    q = new QuadroFC(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro USC
    q = new QuadroUSC(doc,quadroDaLiquidare);
    aggiungi(q);

    // Aggiungo il quadro RN
    q = new QuadroRN(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Aggiungo il quadro TN
    q = new QuadroTN(doc,quadroDaLiquidare);
    // TN, GN, GC and PN share the same three sections, each with its own row range. For TN: 17-21,
    // 22-24 and 25-29.
    if(q.isAggiungibile)
    {
      aggiungi(q);
      // Aggiungo la sezione interna SezioneCreditiImpostaImpreseDaImputare
      sez = new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),17,21);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriDaImputare
      sez = new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),22,24);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriComma6DaImputare
      sez = new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),25,29);
      q.aggiungi(sez);
    }

    q = new QuadroGN(doc,quadroDaLiquidare);
    if(q.isAggiungibile)
    {
      aggiungi(q);
      // Aggiungo la sezione interna SezioneCreditiImpostaImpreseDaImputare
      sez = new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  22,26);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriDaImputare
      sez = new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  27,29);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriComma6DaImputare
      sez = new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  30,34);
      q.aggiungi(sez);
    }

    q = new QuadroGC(doc,quadroDaLiquidare);
    if(q.isAggiungibile)
    {
      // Only GC passes this value: CONFERMA normally, 4 in assistenza mode.
      int rc = Costanti.CONFERMA;
	  if(Costanti.ASSISTENZA) rc = 4;
      aggiungi(q);
      // Aggiungo la sezione interna SezioneCreditiImpostaImpreseDaImputare
      sez = new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  22,26,rc);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriDaImputare
      sez = new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  27,29);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriComma6DaImputare
      sez = new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  30,34);
      q.aggiungi(sez);
    }

    q = new QuadroPN(doc,quadroDaLiquidare);
    if(q.isAggiungibile)
    {
      aggiungi(q);
      // Aggiungo la sezione interna SezioneCreditiImpostaImpreseDaImputare
      sez = new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  14, 18);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriDaImputare
      sez = new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  19,21);
      q.aggiungi(sez);

      // Aggiungo la sezione interna SezioneRedditiEsteriComma6DaImputare
      sez = new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),  22,26);
      q.aggiungi(sez);
    }

    // Aggiungo il quadro RX
    q = new QuadroRX(
        doc, quadroDaLiquidare);
    aggiungi(
        q);

    // Runs only when liquidating AN and B23 is zero. Each code in quadri_da_integrare names the
    // box "B"+code, so "10" gives B10.
    if(quadroDaLiquidare.equals("AN") && L("B23")==0)
    {
      // Valorizzo i quadri integrativi
      for(int ind=0;ind<quadri_da_integrare.length;ind++)
      {
        String codice_casella_quadro = "B" + quadri_da_integrare[ind];
        // Quadro integrativo nella playlist
        if(I(codice_casella_quadro)==2)
        {
          // Status 2 is written as 1. After that the status-3 test below no longer matches for
          // this box.
          inserisciCampo(codice_casella_quadro,"1");
        }
        // Quadro integrativo fuori playlist
        if(I(codice_casella_quadro)==3)
        {
          inserisciCampo(codice_casella_quadro,"0");
        }
        // The MX copy is read after the two rewrites above, so it carries the converted value.
        inserisciCampo("MX" + Util.formNum(6,quadri_da_integrare[ind]) + "00000001",I(codice_casella_quadro));
      }
    }
    // When liquidating RX, these sections are attached at model level. Outside assistenza they are
    // already under the frontespizio as well.
    if(quadroDaLiquidare.equals("RX"))
    {
	  aggiungi(quadriCompilati); // Lo aggiungo di nuovo
      aggiungi(sezConferma); // Lo aggiungo di nuovo
      aggiungi(sezCorrettivaIntegrativa); // Lo aggiungo di nuovo
	}

}
}
