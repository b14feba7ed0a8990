/*
 * Splits a fixed list of subjects into pages of six, where getPage returns one page's slice by
 * index and getPageCount gives the highest valid index.
 */
package com.zennenor.empoweredtls.utils;

import com.zennenor.empoweredtls.model.ModelMasterSubjects;

import java.util.ArrayList;
import java.util.List;

public class SubjectPager {
    public final int itemCount;
    List<ModelMasterSubjects>subjects;
    public SubjectPager(List<ModelMasterSubjects> subjects){
        this.subjects=subjects;
        itemCount=this.subjects.size();
    }
    // Index of the last page, six items per page
    public int getPageCount(){
        // Example: 13 items gives remainder 1 and quotient 2, so the last index is 2 (pages 0, 1,
        // 2); 12 items gives 1; an empty list gives -1.
        int pageRem = itemCount % 6;
        int pageNum = itemCount / 6;
        return pageRem > 0 ? pageNum : pageNum - 1;
    }

    /**
     * Page n covers indices 6n to 6n+5, so page 1 holds items 6 to 11; a page past the end comes
     * back empty, and null only if reading the list throws.
     */
    public ArrayList<ModelMasterSubjects> getPage(int pageNo){
        int fromIdx = (pageNo * 6);
        int toIdx = fromIdx + 6;
        ArrayList<ModelMasterSubjects> itemSubset=new ArrayList<>();
        try{
            for (int i = 0; i < subjects.size(); i++) {
                if(i>= fromIdx && i < toIdx){
                    itemSubset.add(subjects.get(i));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            itemSubset=null;
        }

        return itemSubset;
    }
}
