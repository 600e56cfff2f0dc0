package cn.galteza.hkoffice.widget.sortList;

import cn.galteza.hkoffice.mvc.mycenter.model.User;

import java.util.Comparator;

/**
 * 按排序首字母比较联系人，“#”排在最后
 */
public class PinyinComparator implements Comparator<User> {

    @Override
    public int compare(User o1, User o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
