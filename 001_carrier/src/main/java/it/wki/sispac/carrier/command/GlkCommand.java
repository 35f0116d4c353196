/*
 * Requests a license from the CosmoNET SOAP service through logon3 and records the outcome in the
 * session's output file. The trademark id is sent and read back through the same Holder, while the
 * license bytes and any error text come back through separate holders. On error, the text is
 * written under status 20010. Otherwise the license bytes are first saved to the local file named
 * in the input, and only after that succeeds is a 200 output with the returned trademark id
 * written.
 */
package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.external.cosmonet.CosmoNETSoap;
import it.wki.sispac.carrier.net.WkInfoFactory;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.XmlParsingException;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrierinput.GlkType;
import it.wki.sispac.carrier.xml.carrieroutput.CarrierOutput;
import it.wki.sispac.carrier.xml.carrieroutput.GlkResultType;
import it.wki.sispac.carrier.xml.carrieroutput.ObjectFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

public class GlkCommand extends CommandAbstract {
    
    private static final Logger _logger = Logger.getLogger(GlkCommand.class.getName());
    
    private static final String COMMAND_NAME = "glk";
    
    public GlkCommand(CarrierSession session, CarrierInput input) {
        
        super(session, input);
    }
    
    @Override
    public void execute() throws XmlParsingException, IOException, CarrierException {
        
        GlkType parms = getInput().getOperation().getGlk();
        CosmoNETSoap port = WkInfoFactory.getInstance().getWkInfoReference();
        // The input value, or an empty string when absent, goes in. The value left in the holder
        // after the call is the one reported in the output.
        Holder<String> trademarkid = new Holder<String>(parms.getTrademarkid() == null ? "" : parms.getTrademarkid());
        Holder<byte[]> licensestream = new Holder<byte[]>();
        Holder<String> errore = new Holder<String>();
        _logger.fine("Chiamo il metodo logon3");
        // A null license key value, key data or product id is replaced by an empty string before
        // the call.
        port.logon3(
                trademarkid, 
                (parms.getLicensekeyvalue() == null ? "" : parms.getLicensekeyvalue()),
                (parms.getLicensekeydata() == null ? "" : parms.getLicensekeydata()),
                (parms.getIdprodotto() == null ? "" : parms.getIdprodotto()),
                licensestream,
                errore);
        // A non-null error text takes precedence over any license stream that came back.
        if (errore != null && errore.value != null) {
            _logger.fine("Errore applicativo durante la chiamata al metodo logon3.");
            writeError(errore.value);
        }
        else {
            _logger.fine("Chiamata al metodo logon3 eseguita con successo.");
            // Saving comes first, so an IOException here propagates out of execute and no success
            // output is written.
            saveFile(parms.getLocalFile(), licensestream.value);
            writeResult(trademarkid.value);
        }
    }
    
    @Override
    public String getName() {
        
        return COMMAND_NAME;
    }
    
    private void writeError(String messaggio) throws XmlParsingException, IOException {
        
        CarrierOutput output = CarrierOutputFile.initOutputFile(getSession(), 20010, null);
        
        ObjectFactory objFactory = new ObjectFactory();
        GlkResultType glk = objFactory.createGlkResultType();
        output.setGlkResult(glk);
        glk.setErrore(messaggio);
        
        CarrierOutputFile.writeFile(getSession(), output);
    }
    
    /**
     * Overwrites the named file with the whole license stream, and closes the stream even when the
     * write fails.
     */
    private void saveFile(String filename, byte[] stream) throws IOException {
        
        FileOutputStream fos = new FileOutputStream(filename);
        try {
            fos.write(stream);
        }
        finally {
            fos.close();
        }
    }

    private void writeResult(String trademarkid) throws XmlParsingException,
                IOException {
        
        // The success output carries only the trademark id. The license itself stays in the saved
        // file.
        CarrierOutput output = CarrierOutputFile.initOutputFile(getSession(), 200, null);
        
        ObjectFactory objFactory = new ObjectFactory();
        GlkResultType glk = objFactory.createGlkResultType();
        glk.setTrademarkid(trademarkid);
        output.setGlkResult(glk);
        
        CarrierOutputFile.writeFile(getSession(), output);
    }
}
