package app.casino.section;

/**
 * A casino page's section as the lobby's section jobs read it (CasinoRefreshJob, CasinoFilterJob):
 * {@link #pageId} holds the section's id (-999999999 for the placeholder section, 88888888 for the
 * providers' filtered games), {@link #data} the id of its page and {@link #sectionType} its layout
 * type. CasinoSections' {@code casino.sections.SectionData} is one.
 */
public class SectionInfo {
    public final int pageId;
    public final int data;
    public final String sectionType;

    public SectionInfo(int pageId, int data, String sectionType) {
        this.pageId = pageId;
        this.data = data;
        this.sectionType = sectionType;
    }
}
