/*
 * Calls the ACM SOAP service's getACMList operation with the list parameters from the input and
 * turns the answer into the session's output file. The service answers through two Holder
 * out-parameters. A non-null error text produces an output with status 20000 that carries that
 * text. Otherwise every returned element is copied field by field into a product document under
 * status 200. Extra info on an element arrives Base64-encoded, is decoded and stored through
 * ExtraInfoFile, and the document keeps whatever salvaFile returns.
 */
package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.external.acm.ActiveContentElement;
import it.wki.sispac.carrier.external.acm.ActiveContentManagerSoap;
import it.wki.sispac.carrier.external.acm.ArrayOfActiveContentElement;
import it.wki.sispac.carrier.net.AcmFactory;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.XmlParsingException;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrierinput.GetProductDocumentListType;
import it.wki.sispac.carrier.xml.carrieroutput.AcmResultType;
import it.wki.sispac.carrier.xml.carrieroutput.CarrierOutput;
import it.wki.sispac.carrier.xml.carrieroutput.ObjectFactory;
import it.wki.sispac.carrier.xml.carrieroutput.ProductDocumentListType;
import it.wki.sispac.carrier.xml.carrieroutput.ProductDocumentType;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

import org.apache.commons.codec.binary.Base64;

/**
 * Comando di esecuzione della chiamata verso l'ACM
 */
public class GetProductDocumentListCommand extends CommandAbstract {
    
    private static final Logger _logger = Logger.getLogger(GetProductDocumentListCommand.class
            .getName());
    
    private static final String COMMAND_NAME = "getProductDocumentList";
    
    public GetProductDocumentListCommand(CarrierSession session, CarrierInput input) {
        
        super(session, input);
    }
    
    @Override
    public void execute() throws XmlParsingException, IOException, CarrierException {
        
        GetProductDocumentListType parms =
                getInput().getOperation().getAcm().getGetProductDocumentList();
        // The service endpoint is chosen by the version requested in the input.
        ActiveContentManagerSoap port = AcmFactory.getInstance().getAcmReference(parms.getVersion());
        Holder<ArrayOfActiveContentElement> risultato = new Holder<ArrayOfActiveContentElement>();
        Holder<String> errore = new Holder<String>();
        _logger.fine("Chiamo il metodo getACMList");
        // Absent query date, filter and key code are sent as empty strings, while login, password,
        // type and verbose are passed unchanged. The result list and the error text come back in
        // the two holders.
        port.getACMList(
                parms.getLogin(), 
                parms.getPwd(), 
                parms.getAcmtype(),
                (parms.getQDate() == null ? "" : parms.getQDate()), 
                (parms.getQFilter() == null ? "" : parms.getQFilter()),
                parms.getVerbose(), 
                risultato, 
                (parms.getKeyCode() == null ? "" : parms.getKeyCode()),
                errore);
        // The error holder is tested first, so a call that fills both holders is reported only as
        // an error and its list is discarded.
        if (errore != null && errore.value != null) {
            _logger.fine("Errore applicativo durante la chiamata al metodo getACMList.");
            writeError(errore);
        }
        else {
            _logger.fine("Chiamata al metodo getACMList eseguita con successo.");
            writeResult(risultato);
        }
    }
    
    @Override
    public String getName() {
        
        return COMMAND_NAME;
    }
    
    private void writeError(Holder<String> holderErrore) throws XmlParsingException, IOException {
        
        // Status 20000 marks an application error from the ACM call. The message goes into the
        // same mixed list that otherwise holds documents, as its single entry.
        CarrierOutput output = CarrierOutputFile.initOutputFile(getSession(), 20000, null);
        
        ObjectFactory objFactory = new ObjectFactory();
        AcmResultType acm = objFactory.createAcmResultType();
        output.setAcmResult(acm);
        ProductDocumentListType productList = objFactory.createProductDocumentListType();
        acm.setProductDocumentList(productList);
        String errore = holderErrore.value;
        productList.getErroreOrDocumento().add(errore);
        
        CarrierOutputFile.writeFile(getSession(), output);
    }
    
    private void writeResult(Holder<ArrayOfActiveContentElement> lista)
            throws XmlParsingException,
                IOException {
        
        // One instance is created per result and serves every element's extra info in this call.
        ExtraInfoFile extraInfo = new ExtraInfoFile(getSession());
        
        CarrierOutput output = CarrierOutputFile.initOutputFile(getSession(), 200, null);
        
        ObjectFactory objFactory = new ObjectFactory();
        AcmResultType acm = objFactory.createAcmResultType();
        output.setAcmResult(acm);
        ProductDocumentListType productList = objFactory.createProductDocumentListType();
        acm.setProductDocumentList(productList);
        // A result holder without a value still produces a success output, with an empty document
        // list.
        if (lista != null && lista.value != null) {
            
            List<ActiveContentElement> listaDocumenti = lista.value.getActiveContentElement();
            for (ActiveContentElement documento : listaDocumenti) {
                
                ProductDocumentType productDocument = objFactory.createProductDocumentType();
                productDocument.setCodsezione(documento.getCODSEZIONE());
                productDocument.setCodtab(documento.getCODTAB());
                productDocument.setCodoggetto(documento.getCODOGGETTO());
                productDocument.setCodagg(documento.getCODAGG());
                productDocument.setDescrizione(documento.getDESCRIZIONE());
                productDocument.setDescrizioneestesa(documento.getDESCRIZIONEESTESA());
                productDocument.setDataemissione(documento.getDATAEMISSIONE());
                productDocument.setDataobj(documento.getDATAOBJ());
                productDocument.setTimestamp(documento.getTIMESTAMP());
                productDocument.setTipo(documento.getTIPO());
                productDocument.setUrl(documento.getURL());
                productDocument.setDimensione((long) documento.getDIMENSIONE());
                productDocument.setAlgorithm(documento.getALGORITHM());
                productDocument.setHash(documento.getHASH());
                productDocument.setIdprodotto(documento.getIDPRODOTTO());
                productDocument.setTipoprodotto(documento.getTIPOPRODOTTO());
                productDocument.setVersione(documento.getVERSIONE());
                productDocument.setVisibilita(documento.getVISIBILITA());
                // Only elements that carry extra info get an extrainfo value. The decoded bytes
                // are saved, and the value returned by salvaFile is what the document records.
                if (documento.getEXTRAINFO() != null) {
                    
                    productDocument.setExtrainfo(extraInfo.salvaFile(Base64
                            .decodeBase64(documento.getEXTRAINFO())));
                }
                
                // Documents keep the order in which the service returned them.
                productList.getErroreOrDocumento().add(productDocument);
            }
        }
        
        CarrierOutputFile.writeFile(getSession(), output);
    }
}
