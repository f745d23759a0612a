// Shared by article_news.html, article_magazine.html and article_suggest.html. The app calls
// loadData(data, mode, size, way) once the page is loaded, then changeTheme, changeFontSize and
// changeAlineWay when the reader changes a setting; images call back into the "android" bridge.
var THEMES = {1: ['#FEFFFF', '#333333'], 2: ['#FBF5E6', '#333333'], 3: ['#F6E9D4', '#333333'],
              4: ['#E6E6E6', '#333333'], 5: ['#363637', '#CCCCCC']};
var SIZES = {1: 14, 2: 16, 3: 18, 4: 20};

function setText(id, text) {
    var e = document.getElementById(id);
    if (!e) return;
    e.innerHTML = text || '';
    e.style.display = text ? 'block' : 'none';
}

function loadData(data, mode, size, way) {
    data = data || {};
    setText('introtitle', data.introtitle);
    setText('title', data.title);
    setText('author', data.author);
    document.getElementById('content').innerHTML = data.content || '';
    var imgs = document.getElementById('content').getElementsByTagName('img');
    var urls = [];
    for (var i = 0; i < imgs.length; i++) urls.push(imgs[i].src);
    for (var j = 0; j < imgs.length; j++) {
        imgs[j].onclick = function () {
            if (window.android) window.android.openImage(this.src, urls);
        };
    }
    changeTheme(mode);
    changeFontSize(size);
    changeAlineWay(way);
}

function changeTheme(mode) {
    var t = THEMES[mode] || THEMES[1];
    document.body.style.backgroundColor = t[0];
    document.body.style.color = t[1];
}

function changeFontSize(size) {
    document.getElementById('content').style.fontSize = (SIZES[size] || SIZES[2]) + 'px';
}

// 1: paragraphs begin with a two-character indent; 2: no indent
function changeAlineWay(way) {
    var ps = document.getElementById('content').getElementsByTagName('p');
    for (var i = 0; i < ps.length; i++) ps[i].style.textIndent = (way == 2) ? '0' : '2em';
}
