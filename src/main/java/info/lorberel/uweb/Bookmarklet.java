/*
 * Holds JavaScript snippets, as Java string literals, that rewrite or inspect the page they run
 * in. Each entry is a self-contained block or an immediately invoked function, so it can be
 * evaluated as is. The int constants index into the array: indexExtra points at the first entry,
 * and BML_url2link and BML_forcehtml pick the second and third. idExtraName holds a string
 * resource id kept beside indexExtra.
 */
package info.lorberel.uweb;

public class Bookmarklet {

    /**
     * The first entry creates, or reuses, a link element with id uwebreflow. Its data: stylesheet
     * makes table parts display as blocks and sets each non-image element to the viewport width
     * minus 10; for example, a 400-pixel visualViewport gives width:390px.
     */
    public static final int indexExtra=0;
    public static final int idExtraName = R.string.bm_reflow2;
    /**
     * The second entry rewrites the body HTML so that each http, https, ftp or file URL becomes an
     * anchor, or an img tag when it contains an image extension such as .png. A URL ends at
     * whitespace, '<' or a quote.
     */
    public static final int BML_url2link=1;// indexExtra|1, bit index1
    /**
     * The third entry joins the node values of the children of the first pre or textarea and
     * writes them as the whole document, so markup shown as text gets rendered.
     */
    public static final int BML_forcehtml=2;// indexExtra|2, bit index2
    /**
     * The fourth entry stops when the page has more than 36 anchors. Otherwise it takes the last
     * anchor with text under 16 characters that looks like a next marker. It hides images, inputs,
     * links and short text blocks, then rewrites the page as line-broken text with the title, a
     * prefetch hint and an arrow link to that next page. The fifth entry runs the same search, or
     * with one argument an exact text match, and rebuilds the page from image inputs and from
     * images larger than 40 pixels in either dimension. The sixth entry, on each click, cancels
     * the click and navigates to an i:5k URL that lists the tag, id, classes and attributes of the
     * clicked element and of each ancestor.
     */
    public static final String[] bookmarklets=new String[]{
            "{let D=document;let win=window;let id='uwebreflow';let w;let vvp=win.visualViewport;if(vvp){w=vvp.width}else w=win.innerWidth; w=w-10;let e=D.getElementById(id);let css=e;if(!e){e=D.createElement('link'); e.rel='stylesheet';e.setAttribute('id', id);}let styles='table,thead,tbody,tr,th,td{display:block!important;}:not(img){width:'+w+'px!important;height:auto!important;position:static!important;float:none!important;margin-left:0!important;margin-right:0!important;}body{margin:4px!important;}';e.href='data:text/css,'+styles;if(null==css)D.head.appendChild(e)}",
            "{let b=document.body;b.innerHTML=b.innerHTML.replace(/(\\b(https?|ftp|file):\\/\\/[^\\s<'\"]*)/ig,function(m){if(m.match(/\\.(jpg|gif|png|jpeg|svg)/ig))return '<img src=\"'+m+'\">';else return '<a href=\"'+m+'\">'+m+'</a>'})}",
            "{let d=document;let e=d.querySelector('pre,textarea');for(var x=0,y=e.childNodes,oStr='';y[x];x++){oStr+=y[x].nodeValue;}d.write(oStr);d.close();}",
            "{let e,b='',fetch='',n=document,t=n.getElementsByTagName('a'),a=t.length;if(a>36)throw '';let r=/next|continue|\u4e0b\u4e00\u9875|\u4e0b\u9875|\u4e0b\u8282|\u4e0b\u4e00\u9801|\u4e0b\u9801|\u4e0b\u4e00\u7ae0|\u4e0b\u7ae0|>([^\\|]|$)|\u00bb([^\\|]|$)/i;for(let l=a-1;l>=0;l--){let i,o=t[l],s=o.innerHTML;if(s.length<16&&r.test(s)){e=o.href;break}}if('undefined'!=typeof e){b='<br><h4><a style=\"text-decoration:none\" href=\"'+e+'\">\u2192</a></h4>';fetch='<link rel=\"prefetch\" href='+e+'>';}for(m=new Array('img','input','a','em','select'),g=0;g<m.length;g++)if(objs=n.getElementsByTagName(m[g]),objs&&objs.length>0)for(let c=0;c<objs.length;c++)objs[c].style.display='none';m=new Array('div','span','p','li','em','ul','ol');for(g=0;g<m.length;g++)if(objs=n.getElementsByTagName(m[g]),objs&&objs.length>0)for(c=0;c<objs.length;c++){let d=objs[c],p=d.innerText.length;p>0&&p<50&&(d.style.display='none')}let f=n.body.innerText;try{f=(f=f.replace(/\\r\\n/g,'<br>')).replace(/\\n/g,'<br>')}catch(e){}t=n.getElementsByTagName('title')[0].innerHTML;n.open(),n.write('<html><head><meta charset=\"UTF-8\">'+fetch+'<title>'+t+'</title><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"data:text/css,body{font-size:18px; line-height:36px;word-wrap: break-word;}\"></head><body><center><h3>'+t+'</h3></center>'+f+b+'</body></html>'),n.close()}",
            "(function(){\n" +
                    "let e,ln='',fetch='',n=document;\n" +
                    "{let t=n.getElementsByTagName('a'),a=t.length;\n" +
                    "let testF;\n" +
                    "if(0==arguments.length){\n" +
                    "  testF=(s)=>{\n" +
                    "    let r=/next|continue|^\u4e0b\u4e00|^\u540e|>([^\\|]|$)|\u00bb([^\\|]|$)/i;\n" +
                    "    return r.test(s);};\n" +
                    "}else{\n" +
                    "  const ts = arguments[0];\n" +
                    "  testF=(s)=>{return s===ts};\n" +
                    "}\n"+
                    "for(let l=a-1;l>=0;l--){let i,o=t[l],s=o.innerHTML;if(s.length<16&&testF(s)){e=o.href;break}}" +
                    "if('undefined'!=typeof e){ln='<br><h4><a style=\"text-decoration:none\" href=\"'+e+'\">\u2192</a></h4>';fetch='<link rel=\"prefetch\" href='+e+'>';}" +
                    "}\n" +
                    "function p(d,s){d.push('<img src='+s+'>');}d=[];" +
                    "d.push('<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=1, minimal-ui\">'+fetch+'" +
                    "<title>'+n.getElementsByTagName('title')[0].innerHTML+'</title>" +
                    "<style type=\"text/css\">*{padding: 0; margin: 0} img{display: block; margin: auto; text-align: center; max-width: 100%;}</style></head><body>');" +
                    "let c=n.getElementsByTagName('input');f=c.length;for(let b=0;b<f;b++)if('image'==c[b].type&&c[b].src)p(d,c[b].src);" +
                    "c=n.getElementsByTagName('img');f=c.length;for(let b=0;b<f;b++)e=c[b].src,e&&(40<c[b].height||40<c[b].width)&&p(d,e);" +
                    "d.push(ln);d.push('</body></html>');" +
                    "n.open();n.write(d.join(''));n.close();}\n)()",
            "{function getAttrs(e){let css=e.nodeName;if(e.id)css+='#'+e.id;let c=e.className;if(c)css+='.'+c.replace(/ +/g,'.');css+='%0A';css+=e.getAttributeNames().filter(a=>{return a!='id'&&a!='class'}).reduce((acc,name)=>{return acc+'['+name+'=\"'+e.getAttribute(name)+'\"]';},'');css+='%0A%0A';return css;}" +
                    "let onClick=(e)=>{e.preventDefault();e.stopPropagation();let t=e.target;let acc='';while(t){acc+=getAttrs(t);t=t.parentElement;}location.href='i:5k'+acc;};window.addEventListener('click',onClick);}",
};
}
