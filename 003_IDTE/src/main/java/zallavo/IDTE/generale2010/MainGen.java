package zallavo.IDTE.generale2010;

/** Il controllo delle forniture a record fissi 2010 è quello del 2008. */
public abstract class MainGen extends zallavo.IDTE.generale2008.MainGen {

	@Override
	public void elaboraFile(String[] args) throws MainException {
		try {
			super.elaboraFile(args);
		} catch (zallavo.IDTE.generale2008.MainException e) {
			throw new MainException(e.getMessage());
		}
	}
}
